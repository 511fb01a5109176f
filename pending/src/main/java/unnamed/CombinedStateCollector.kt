/*
 * Suspendable block that takes primaryState from the holder's first model and secondaryState from
 * its second model, and collects the two flows combined into a CombinedStateSink bound to the same
 * holder. It runs as a resumable state machine. Label 0 starts the combine call. Label 1 means the
 * block suspended inside that call and is now resuming to finish. Any other label throws.
 */
package unnamed

class CombinedStateCollector(
    @JvmField val holder: CombinedStateHost,
    continuation: Continuation?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation): Continuation {
        return CombinedStateCollector(holder, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation) as CombinedStateCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val currentLabel = this.label
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            val holder = this.holder
            val first = (holder.firstModel as StateModel).primaryState
            val second = (holder.secondModel as StateModel).secondaryState
            val transform = CombineTransformLambda(3, 1, null)
            val sink = CombinedStateSink(holder, 9)
            // The label is set to 1 before the combine call, so a suspended collection resumes
            // into the label 1 branch and returns Unit instead of starting a second collection.
            this.label = 1
            val flows = arrayOf<Flow>(first, second)
            // Collects both flows combined into the sink.
            val outcome = FlowBuilders.combineInternal(
                this,
                sink,
                CombineStep(transform as SuspendTransform, null),
                flows
            )
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
