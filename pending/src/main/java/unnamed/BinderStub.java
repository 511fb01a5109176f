/*
 * Receives incoming binder transactions and routes them by code to the handlers of BinderStubImpl;
 * every instance must be one, since this is cast to it. Code 1 unparcels an Intent, code 2 reads a
 * wrapped binder and two strings, and code 3 carries no arguments. Any other code returns false
 * and writes nothing to the reply.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;

public abstract class BinderStub extends BinderStubBase implements BinderCallbacks {
    public static final int initFlag;

    static {
        initFlag = 0;
    }

    public BinderStub(String str) {
        super(str);
    }

    @Override // unnamed.BinderStubBase
    public final boolean dispatchTransaction(int id, Parcel data, Parcel reply, int flags) {
        if (id != 1) {
            if (id == 2) {
                // Arguments must be read in the order the caller wrote them: the binder first,
                // then the two strings.
                ObjectWrapper wrapper = BinderHelper.asInterface(data.readStrongBinder());
                String readString = data.readString();
                String readString2 = data.readString();
                ParcelUtils.ensureConsumed(data);
                ((BinderStubImpl) this).handleObject(wrapper, readString, readString2);
            } else if (id != 3) {
                return false;
            } else {
                ((BinderStubImpl) this).handleCall();
            }
        } else {
            Intent intent = (Intent) ParcelUtils.readParcelable(data, Intent.CREATOR);
            ParcelUtils.ensureConsumed(data);
            ((BinderStubImpl) this).handleIntent(intent);
        }
        // Reached only for codes 1 to 3, after the handler returns, so the caller sees a
        // no-exception header in the reply.
        reply.writeNoException();
        return true;
    }
}
