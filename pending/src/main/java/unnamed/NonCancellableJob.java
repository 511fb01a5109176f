/*
 * Application scope whose childCancelled returns false for every throwable passed to it.
 */
package unnamed;

public final class NonCancellableJob extends ApplicationScope {
    public NonCancellableJob(CoroutineDispatcherRef jobRef) {
        super(jobRef);
    }

    @Override
    public final boolean childCancelled(Throwable th) {
        return false;
    }
}
