/*
 * Holds an upstream source, a dispatcher reference and a flag. execute runs a DispatchingLambda
 * built around this adapter through UiHelpers.runBlockingUnit with the caller's continuation.
 */
package unnamed;

public final class FlowCollectorAdapter implements FlowCollector3 {
    public final FlowSource3 upstream;
    public final CoroutineDispatcher2 storeRef;
    public final boolean flag2;

    public FlowCollectorAdapter(FlowSource3 flowSource, CoroutineDispatcher2 storeRef2, boolean flag) {
        this.upstream = flowSource;
        this.storeRef = storeRef2;
        this.flag2 = flag;
    }

    @Override
    public final Object execute(Continuation continuation) {
        return UiHelpers.runBlockingUnit(new DispatchingLambda(this, 9), (ContinuationBase) continuation);
    }
}
