package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ValueInterface extends IInterface {
    ObjectWrapper getDescriptor() throws RemoteException;

    boolean isEnabled() throws RemoteException;
}
