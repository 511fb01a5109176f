/*
 * Adapts a one-argument suspend block into a two-argument coroutine body. invoke makes a fresh
 * copy through create and runs it, and the block receives that copy as its continuation. The value
 * passed to create is dropped, so the block never sees the scope.
 */
package unnamed

// Coroutine body that runs the wrapped suspend block once.
class SuspendBlockWrapper(
    function: Function1<*, *>,
    completion: CoroutineContinuation?
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    val block: SuspendLambdaBase = function as SuspendLambdaBase

    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return SuspendBlockWrapper(block as Function1<*, *>, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as TaskScope, p2 as CoroutineContinuation) as SuspendBlockWrapper).invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
        val current = this.label
        if (current != 0) {
            if (current != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultUtils.checkResult(result)
        } else {
            ResultUtils.checkResult(result)
            // Setting label to 1 before the call means a resume after suspension only checks the
            // result and returns Unit instead of calling the block again.
            this.label = 1
            if ((block as Function1<Any?, Any?>).invoke(this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
