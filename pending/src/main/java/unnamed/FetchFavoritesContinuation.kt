/*
 * Runs fav.api.favorites(id) as a coroutine body driven by label. Label 0 starts the call and
 * returns COROUTINE_SUSPENDED if it suspends, and the resume at label 1 rethrows any failure or
 * returns the call's result.
 */
package unnamed

class FetchFavoritesContinuation(val fav: FavoritesRepository,
                                 val id: Int,
                                 completion: Continuation?) : SuspendLambda(1, completion), Function1<Any?, Any?> {

    var label = 0

    override fun create(completion: Continuation?): Continuation {
        return FetchFavoritesContinuation(fav, id, completion)
    }

    override fun invoke(p1: Any?): Any? {
        // Each invoke starts a fresh copy at label 0, so one lambda can launch independent runs.
        return (create(p1 as Continuation?) as FetchFavoritesContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var result = result
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                label = 1
                result = fav.api.favorites(id, this)
                if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
            }
            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return result
    }
}
