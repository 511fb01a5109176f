/*
 * Cancellable whose cancel has no effect, for places that need a handle.
 */
package unnamed;

public final class NoopCancellable implements Cancellable {
    @Override
    public final void cancel() {
    }
}
