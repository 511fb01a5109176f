/*
 * Adapts NativeAdLoadListenerBase callbacks to a NativeAd.OnNativeAdLoadedListener. Each loaded
 * source is wrapped in a new LoadedNativeAd, and that wrapper is what the listener receives.
 */
package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedAdapter extends NativeAdLoadListenerBase {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public NativeAdLoadedAdapter(NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener) {
        this.listener = onNativeAdLoadedListener;
    }

    @Override
    public final void onAdLoaded(NativeAdSource source) {
        LoadedNativeAd loadedAd = new LoadedNativeAd(source);
        this.listener.onNativeAdLoaded(loadedAd);
    }
}
