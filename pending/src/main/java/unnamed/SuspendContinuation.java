/*
 * Holds the state of a suspended await on a timed source. Each resume stores the result, sets the
 * top bit of label, and calls owner.await again with 0, null and this object as its continuation.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
    public Object result;
    public long savedValue;
    public int label;
    public final TimedSource owner;

    public SuspendContinuation(TimedSource source, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.await(0L, null, this);
    }
}
