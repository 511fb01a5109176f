/*
 * A coroutine body, run as a state machine on label, that collects the flow's store through
 * FlowUtils.collectMapped and passes values to a DispatchLambda2 built from initialValue and
 * onValue. The invoke method runs a fresh copy made by create, so every start begins at label 0.
 */
package unnamed

class CollectFlowSuspendLambda(
        val flow: StoreObserver,
        val initialValue: Function0<*>,
        val onValue: Function1<*, *>,
        completion: Continuation
) :
        SuspendLambda(
                2,
                completion
        ),
        Function2<Any?, Any?, Any?> {
    var label = 0

    public override fun create(value: Any?, completion: Continuation): Continuation {
        return CollectFlowSuspendLambda(flow, initialValue, onValue, completion)
    }

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation) as CollectFlowSuspendLambda).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val currentLabel = this.label
        // Label 1 means the collect call suspended earlier and this is its resumption; any other
        // nonzero label is a resume before invoke.
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            val flow = this.flow
            val store = flow.store
            val collector = DispatchLambda2(this.initialValue, flow, this.onValue, 12)
            // Set before the call so that a later resume lands in the label 1 branch.
            this.label = 1
            val storeImpl = store as StateStoreImpl
            val outcome = FlowUtils.collectMapped(storeImpl, StoreChangesLambda(storeImpl, null), collector, this)
            // COROUTINE_SUSPENDED goes back to the caller when collection suspended; otherwise
            // collection finished and Unit is returned.
            if ((if (outcome !== suspended) Unit else outcome) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
