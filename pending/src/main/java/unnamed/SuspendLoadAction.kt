/*
 * Runs one suspending request as a state machine. With label 0 it sends a CreateRedirectIdDto for
 * the key through the repository's remote on the IO dispatcher. If that suspends, the resumed call
 * with label 1 only rethrows a failure and returns the result.
 */
package unnamed

class SuspendLoadAction(
    private val repository: PollingRepository,
    private val key: String,
    completion: Continuation?
) : SuspendLambda(1, completion), Function1<Continuation, Any?> {

    private var label: Int = 0

    override fun create(completion: Continuation): Continuation {
        return SuspendLoadAction(repository, key, completion)
    }

    override fun invoke(p1: Continuation): Any? {
        // create gives a fresh instance for each invoke, so label starts at 0 on every call.
        return (this.create(p1) as SuspendLoadAction).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
        var t = result
        when (this.label) {
            0 -> {
                ResultUtils.throwOnFailure(t)
                this.label = 1
                val ao = CreateRedirectIdDto(this.key)
                val context = repository.remote
                t = CoroutineLauncher.withContext(DispatcherHolder2.io, SendRequestAction(ao, context, null), this)
                // Returning the marker hands control back, and this same object is later resumed
                // with the request's result.
                if (t === suspended) {
                    return suspended
                }
            }

            1 -> ResultUtils.throwOnFailure(t)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return t
    }
}
