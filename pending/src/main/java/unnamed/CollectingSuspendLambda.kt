/*
 * Wraps a suspend block so that it runs through CollectingBlock on the immediate main dispatcher,
 * with label holding the resume state. invoke builds a fresh copy through create, which stores the
 * scope argument, and starts it with invokeSuspend.
 */
package unnamed

// Coroutine body that runs the collecting block in the dispatcher's context.
class CollectingSuspendLambda(
    val owner: LifecycleHost,
    val stage: LifecycleStage,
    function: Function2<*, *, *>,
    completion: CoroutineContinuation?
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    var scope: Any? = null
    val block: SuspendLambdaBase = function as SuspendLambdaBase

    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        val lambda = CollectingSuspendLambda(owner, stage, block as Function2<*, *, *>, completion)
        lambda.scope = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as TaskScope, p2 as CoroutineContinuation) as CollectingSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
        val current = this.label
        if (current != 0) {
            if (current != 1) {
                // Any label other than 0 or 1 means resume came without a start, which throws.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultUtils.checkResult(result)
        } else {
            ResultUtils.checkResult(result)
            val currentScope = this.scope as TaskScope
            val dispatcher = MainDispatcherHolder.dispatcher.immediate
            val body = CollectingBlock(owner, stage, currentScope, block as Function2<*, *, *>, null)
            // label becomes 1 before the call, so a resume after suspension only checks the result
            // and returns Unit.
            this.label = 1
            if (CoroutineBuilders.runWithContext(dispatcher, body, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
