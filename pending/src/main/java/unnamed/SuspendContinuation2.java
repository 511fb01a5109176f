/*
 * Keeps the suspended state of DataStoreFiles.load: spilled values, the last result and a label.
 * On resumption it stores the result, sets the label's top bit and re-enters load with itself.
 */
package unnamed;

public final class SuspendContinuation2
        extends ContinuationBase {
    public Object firstSpill;
    public Object secondSpill;
    public Object result;
    public int label;
    public final DataStoreFiles owner;

    public SuspendContinuation2(DataStoreFiles owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
