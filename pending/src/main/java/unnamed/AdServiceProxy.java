/*
 * Binder proxy whose single call sends transaction code 20 on the parcel from
 * obtainAndWriteInterfaceToken and turns the reply into an ObjectWrapper.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class AdServiceProxy extends BinderProxyBase {
    public AdServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    public final ObjectWrapper getAdService() throws RemoteException {
        return HashAndAppendUtil.readObjectWrapper(transactAndReadException(20, obtainAndWriteInterfaceToken()));
    }
}
