/*
 * Binder interface with two calls, one returning a wrapped descriptor object and one returning an
 * enabled flag; either call may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface ValueInterface extends IInterface {
    IObjectWrapper getDescriptor() throws RemoteException;

    boolean isEnabled() throws RemoteException;
}
