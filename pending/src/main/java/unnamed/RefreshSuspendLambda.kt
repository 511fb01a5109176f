/*
 * A coroutine body that reloads page pageNum through the cache's OrderRepository. It hands
 * RequestRunner.execute the repository, a PageFetchLambda for that page and a LoadingStateHolder,
 * and suspends if that call does. It always finishes with Unit, so any outcome reaches callers
 * only through what RequestRunner and the holder do with it.
 */
package unnamed

class RefreshSuspendLambda(
    val pageId: CryptoCache,
    val pageNum: Int,
    completion: Continuation?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(value: Any?, completion: Continuation?): Continuation {
        return RefreshSuspendLambda(pageId, pageNum, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // create ignores p1; the arguments supply only the completion.
        return (create(p1, p2 as Continuation?) as RefreshSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val cache = pageId
                val holder = LoadingStateHolder(cache, pageNum, 0)
                label = 1
                // The cast throws ClassCastException if the cache's orderRepository is not an
                // OrderRepository.
                val repository = cache.orderRepository as OrderRepository
                val outcome = RequestRunner.execute(
                    repository,
                    PageFetchLambda(repository, pageNum, null),
                    holder,
                    this
                )
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
