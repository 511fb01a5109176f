/*
 * Binder callback that, when a custom template loads, creates the holder's single ad wrapper or
 * reuses the existing one, then hands it to the holder's listener.
 */
package unnamed;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public final class CustomTemplateLoadedBinder extends CustomTemplateLoadedStub {
    public final CustomTemplateHolder owner;

    public CustomTemplateLoadedBinder(CustomTemplateHolder customTemplateHolder) {
        this.owner = customTemplateHolder;
    }

    @Override // unnamed.CustomTemplateLoadedStub
    public final void onCustomTemplateLoaded(CustomTemplateData customTemplateData) {
        CustomTemplateHolder customTemplateHolder = this.owner;
        NativeCustomTemplateAd.OnCustomTemplateAdLoadedListener onCustomTemplateAdLoadedListener = customTemplateHolder.listener;
        CustomTemplateAdImpl ad;
        // Locking the holder makes check-and-create atomic, so repeated callbacks reuse the first
        // CustomTemplateAdImpl and later data is not wrapped again.
        synchronized (customTemplateHolder) {
            ad = customTemplateHolder.ad;
            if (ad == null) {
                ad = new CustomTemplateAdImpl(customTemplateData);
                customTemplateHolder.ad = ad;
            }
        }
        // The listener runs outside the lock, with the listener value read before locking.
        onCustomTemplateAdLoadedListener.onCustomTemplateAdLoaded(ad);
    }
}
