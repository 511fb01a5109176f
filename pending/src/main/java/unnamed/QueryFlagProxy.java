/*
 * Binder proxy whose queryFlag sends one call and turns the int in the reply into a boolean.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class QueryFlagProxy extends Cr2 implements FlagService {
   public final boolean queryFlag() throws RemoteException {
      Parcel reply = this.w1(7, this.H1());
      int code = TransactionCodes.DEFAULT_CODE;
      int value = reply.readInt();
      boolean result;
      // Any nonzero int counts as true.
      if (value != 0) {
         result = true;
      } else {
         result = false;
      }

      // The reply is recycled only after its int has been read.
      reply.recycle();
      return result;
   }

   public QueryFlagProxy(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
