/*
 * Coroutine body that collects items into the receiver scope, written as a resumable state machine
 * keyed by label.
 */
package unnamed

class SuspendCollectLambda(@JvmField val items: List<*>, completion: CoroutineContinuation) :
    SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    @JvmField
    var receiver: Any? = null

    /**
     * Each invocation gets a fresh instance carrying the receiver, so label starts at 0.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        val q = SuspendCollectLambda(items, completion)
        q.receiver = value
        return q
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CollectorScope, p2 as CoroutineContinuation) as SuspendCollectLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val scope = receiver as CollectorScope
                // label is set before the call, so a resumption after suspension enters branch 1
                // and only checks the result; any other label throws IllegalStateException.
                label = 1
                if (Delays.collectItems(items, scope, this) === suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
