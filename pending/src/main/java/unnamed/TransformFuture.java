/*
 * Future that waits on an input future and, when run, feeds the input's result together with a
 * stored function into doTransform, then passes the output to setResult. Subclasses supply both of
 * those methods. Failures and cancellation of the input carry over: an input that is already
 * cancelled is adopted with setFuture, a cancelled get cancels this future, and other failures
 * become this future's exception. Once this future is done, afterDone sends cancellation to the
 * input and drops both references.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbtu;
import com.google.android.gms.internal.ads.zzcmy;
import com.google.android.gms.internal.ads.zzeas;
import com.google.android.gms.internal.ads.zzfds;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public abstract class TransformFuture extends BaseFuture implements Runnable {
    public static final int ZERO;
    public Object function;
    public Future2 inputFuture;

    static {
        ZERO = 0;
    }

    public TransformFuture(Object function, Future2 inputFuture) {
        // Both arguments are required; a null argument fails here.
        inputFuture.getClass();
        this.inputFuture = inputFuture;
        function.getClass();
        this.function = function;
    }

    public abstract Object doTransform(Object function, Object result) throws RemoteException, zzbtu, zzcmy, zzeas, zzfds, IOException, JSONException;

    public abstract void setResult(Object obj);

    @Override
    public final void afterDone() {
        propagateCancellationTo(this.inputFuture);
        // Clearing both fields lets them be collected and makes any later run return at its first
        // check.
        this.inputFuture = null;
        this.function = null;
    }

    @Override
    public final String pendingToString() {
        String str;
        Future2 future = this.inputFuture;
        Object obj = this.function;
        String pendingToString = super.pendingToString();
        if (future != null) {
            str = "inputFuture=[" + String.valueOf(future) + "], ";
        } else {
            str = "";
        }
        // Example: with the input set, the function cleared and a base string "x", the result is
        // "inputFuture=[...], x". If the base string is null, the result is null even when the
        // input part exists.
        if (obj != null) {
            return str + "function=[" + String.valueOf(obj) + "]";
        } else if (pendingToString != null) {
            return str.concat(pendingToString);
        } else {
            return null;
        }
    }

    @Override
    public final void run() {
        Object result;
        Future2 future2 = this.inputFuture;
        Object obj = this.function;
        // The non-short-circuit | evaluates all three checks. A null here means this future has
        // already run or finished.
        if (this.value instanceof CancelledValue | future2 == null | obj == null) {
            return;
        }
        // Cleared before any outcome is recorded, so a second call to run returns at the check
        // above.
        this.inputFuture = null;
        if (future2.isCancelled()) {
            setFuture(future2);
            return;
        }
        try {
            result = MapUtils.getDone(future2);
        } catch (CancellationException unused) {
            cancel(false);
            return;
        } catch (Error e) {
            setException(e);
            return;
        } catch (ExecutionException e2) {
            // The cause is unwrapped so that this future fails with the input's own exception
            // rather than the wrapper.
            setException(e2.getCause());
            return;
        } catch (RuntimeException e3) {
            setException(e3);
            return;
        }
        Object doTransform;
        try {
            doTransform = doTransform(obj, result);
        } catch (Throwable t) {
            try {
                // Restore the interrupt flag before recording the failure.
                if (t instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                setException(t);
            } finally {
                this.function = null;
            }
            return;
        }
        // The function is cleared before setResult, so it is no longer held once a result is set.
        this.function = null;
        setResult(doTransform);
    }
}
