/*
 * Passes each ad click reported through the zza callback straight to the listener kept in the
 * given AdListenerHolder.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zza;

public final class AdClickForwarder
        implements zza {
    public final AdListenerHolder holder;

    public AdClickForwarder(AdListenerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdClicked() {
        this.holder.listener.onAdClicked();
    }
}
