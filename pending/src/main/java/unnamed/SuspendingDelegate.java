/*
 * Continuation frame for StateBuilder.buildState: it holds the saved locals, the label and the
 * result between suspensions, and on resume it re-enters buildState with itself.
 */
package unnamed;

import java.util.List;

public final class SuspendingDelegate extends ContinuationBase {
    public StateBuilder owner;
    public List savedList;
    public int I$0;
    public Object result;
    public int labelBits;
    public final StateBuilder this$0;

    public SuspendingDelegate(StateBuilder stateBuilder, ContinuationBase continuationBase) {
        super(continuationBase);
        this.this$0 = stateBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.this$0.buildState(null, 0, this);
    }
}
