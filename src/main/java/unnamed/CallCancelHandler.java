/*
 * A one-argument function that cancels an `okhttp3.Call` and ignores the throwable passed in. Both
 * modes do the same thing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;

public final class CallCancelHandler implements Function1 {
    public final int mode;
    public final Call call;

    public CallCancelHandler(Call call, int mode) {
        this.mode = mode;
        this.call = call;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast fails for a non-`Throwable` argument; null passes, and the value is otherwise
        // unused.
        Throwable cause = (Throwable) value;
        switch (mode) {
            case 0:
                // Any throwable from `cancel` is swallowed, so the handler always returns `Unit`.
                try {
                    this.call.cancel();
                } catch (Throwable ignored) {
                }
                return Unit.INSTANCE;
            default:
                try {
                    this.call.cancel();
                } catch (Throwable ignored) {
                }
                return Unit.INSTANCE;
        }
    }
}
