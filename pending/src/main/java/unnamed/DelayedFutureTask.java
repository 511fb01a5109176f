/*
 * Future that wraps an input future together with a scheduled delay. describe builds debug text
 * from whichever of the two is still set, and releaseResources cancels both and then drops them.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedFutureTask extends BaseFuture {
    public InputFuture inputFuture;
    public ScheduledFuture delayedFuture;

    @Override
    public final String describe() {
        InputFuture localInputFuture = inputFuture;
        ScheduledFuture localPostingFuture = delayedFuture;
        // Once the input future has been cleared, for example by releaseResources, no description
        // is given and null is returned.
        if (localInputFuture != null) {
            String message = "inputFuture=[" + localInputFuture + "]";
            if (localPostingFuture != null) {
                long localDelay = localPostingFuture.getDelay(TimeUnit.MILLISECONDS);
                // Only a positive remaining delay is shown. A scheduled future that is already
                // due, giving 0 or less, adds nothing to the text.
                if (localDelay > 0) {
                    message += ", remaining delay=[" + localDelay + "";
                }
            }
            return message;
        }
        return null;
    }

    @Override
    public final void releaseResources() {
        // Cancellation is passed on to the input future first, while it is still referenced.
        propagateCancellationTo(inputFuture);

        ScheduledFuture localPostingFuture = delayedFuture;
        if (localPostingFuture != null) {
            // Passing false cancels the pending delay without interrupting a task that is already
            // running.
            localPostingFuture.cancel(false);
        }

        // Both references are cleared, so a later describe returns null and the wrapped futures
        // can be freed.
        inputFuture = null;
        delayedFuture = null;
    }
}
