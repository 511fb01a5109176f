/*
 * Binder client that hands its IBinder, String and int straight to BinderClient and adds no
 * behaviour.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession extends BinderClient {
    public BinderSession(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
