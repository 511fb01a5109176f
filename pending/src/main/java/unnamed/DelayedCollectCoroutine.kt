/*
 * Runs one suspendable step for a SharedFlowProcessor. The first pass sets label to 1 and hands
 * itself to the processor's completionScheduler with completeDelay, returning the suspend marker
 * if the scheduler does. A later resume only rethrows a failed result and finishes with Unit.
 */
package unnamed

class DelayedCollectCoroutine(
    @JvmField val processor: SharedFlowProcessor,
    @JvmField val completeDelay: Long,
    completion: Resumable?
) : SuspendTask(2, completion), Function2<TaskScope?, Resumable, Any?> {

    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Resumable): Resumable {
        return DelayedCollectCoroutine(processor, completeDelay, completion)
    }

    /**
     * Each invoke runs a fresh copy made by create, so label starts at 0.
     */
    override fun invoke(scope: TaskScope?, completion: Resumable): Any? {
        return (create(scope, completion) as DelayedCollectCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val state = this.label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            CoreUtils.throwOnFailure(result)
        } else {
            CoreUtils.throwOnFailure(result)
            val scheduler = processor.completionScheduler
            this.label = 1
            if (scheduler.schedule(completeDelay, false, this) == suspended) {
                return suspended
            }
        }
        return Unit
    }
}
