/*
 * Turns a binder into a NativeAdViewDelegateCreator. A null binder gives null. An object in the
 * same process, found through its interface descriptor, is returned as it is; anything else is
 * wrapped in a NativeAdViewDelegateCreatorProxy that makes its calls across the binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class NativeAdViewCreatorProxy extends RemoteCreator {
    public NativeAdViewCreatorProxy(String str) {
        super(str);
    }

    @Override
    public final Object getRemoteCreator(IBinder iBinder) {
        NativeAdViewDelegateCreator creator;
        if (iBinder == null) {
            creator = null;
        } else {
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
            creator = localInterface instanceof NativeAdViewDelegateCreator ? (NativeAdViewDelegateCreator) localInterface : new NativeAdViewDelegateCreatorProxy(iBinder);
        }
        return creator;
    }
}
