/*
 * Runs a restartable suspend block that collects one flow until it completes. On the first run
 * (label 0), it builds the flow from the sheet state and the back-handler ref and collects it with
 * a collector that wraps onBackProgress. If collection suspends, the label is already 1, so the
 * later resume only checks the result and returns Unit. create copies the three captured fields
 * into a fresh instance for each invoke.
 */
package unnamed

public class CollectFlowCoroutine4(
    public val state: BottomSheetState,
    public val hasBackHandler: MutableStateRef,
    public val onBackProgress: StateCollector,
    continuation: ContinuationRef,
) : SuspendBlock(2, continuation), Function2<Any?, Any?, Any?> {
    public var label: Int = 0

    override fun create(value: Any?, continuation: ContinuationRef): ContinuationRef {
        return CollectFlowCoroutine4(state, hasBackHandler, onBackProgress, continuation)
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope, continuation as ContinuationRef) as CollectFlowCoroutine4).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                // Any label other than 0 or 1 means the machine was resumed in a state it never
                // sets.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val flow = FlowTransforms.adaptFlow(androidx.compose.runtime.d.k(SwitchProducer(state, 13, hasBackHandler)))
            val collector = SwitchCollector(onBackProgress, 26)
            // The label must be set before collect, because a suspended collect resumes this same
            // object through invokeSuspend.
            this.label = 1
            if (flow.collect(collector, this) == suspended) {
                return suspended
            }
        }
        return Unit
    }
}
