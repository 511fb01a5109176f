/*
 * Future-style task that runs a Runnable and yields null as its result. runTask reports success
 * once run returns. Any failure passed to handleFailure is rethrown unchanged, checked or not.
 */
package unnamed;

public final class RunnableTask extends FutureBase {
    private static final long serialVersionUID = 5232453952276885070L;
    public final Runnable task;

    @Override
    public final Object getResult() {
        return null;
    }

    public RunnableTask(final Runnable task) {
        // A null task fails right here with NullPointerException instead of failing later when it
        // is run.
        task.getClass();
        this.task = task;
    }

    @Override
    public final boolean runTask() {
        this.task.run();
        return true;
    }

    @Override
    public final void handleFailure(final Throwable t) {
        // Rethrows the failure without declaring it
        try {
            AtomicHelperBase helper = FutureCore.atomicHelper;
            throw t;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to the type variable is erased at runtime, so any Throwable, including checked
     * ones, leaves without being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
