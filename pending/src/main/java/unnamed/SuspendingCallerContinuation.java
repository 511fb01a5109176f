/*
 * Saves suspension state for SuspendingCaller.execute. Each resume stores the result, flags the
 * label and calls host.execute(this) again.
 */
package unnamed;

public final class SuspendingCallerContinuation extends ContinuationBase {
    public Object saved;
    public CallState callState;
    public Object result;
    public int label;
    public final SuspendingCaller host;

    public SuspendingCallerContinuation(SuspendingCaller suspendingCaller, ContinuationBase continuationBase) {
        super(continuationBase);
        this.host = suspendingCaller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells execute that it is resuming, and the lower bits keep the step number.
        this.label |= Integer.MIN_VALUE;
        return this.host.execute(this);
    }
}
