/*
 * Sends RemoteStateCallback calls across a binder. start sends transaction code 1 with a fresh
 * parcel from obtainParcel, and setState sends code 2 after appending its int.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCallbackProxy extends BinderProxyBase implements RemoteStateCallback {
    public RemoteCallbackProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final void setState(int i) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(i);
        transact(2, parcel);
    }

    @Override
    public final void start() throws RemoteException {
        transact(1, obtainParcel());
    }
}
