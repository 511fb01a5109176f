/*
 * Cancels the owner's pending runnable i on owner.e, then clears i and sets h to false, resetting
 * those fields even when nothing was pending.
 */
package unnamed;

import ru.webim.android.sdk.impl.f;

public final class ClearPendingRunnable implements Runnable {
    public final f owner;

    public ClearPendingRunnable(f owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        f owner = this.owner;
        PendingRunnable pending = owner.i;
        if (pending != null) {
            owner.e.removeCallbacks(pending);
        }
        owner.i = null;
        owner.h = false;
    }
}
