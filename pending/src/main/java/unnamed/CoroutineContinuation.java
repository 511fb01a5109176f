/*
 * Continuation frame for a suspending function. It stores saved locals and the resumed result, and
 * on resume re-enters body with itself.
 */
package unnamed;

public final class CoroutineContinuation extends ContinuationBase {

    public CoroutineContext2 frame;

    public Object savedLocal;

    public Object result;

    public int labelBits;

    public SuspendFunction owner;

    public final SuspendFunction body;

    public CoroutineContinuation(SuspendFunction suspendFunction, ContinuationBase continuationBase) {
        super(continuationBase);
        this.body = suspendFunction;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the top bit and leaves the lower label bits
        // unchanged.
        this.labelBits |= Integer.MIN_VALUE;
        return this.body.invoke(this);
    }
}
