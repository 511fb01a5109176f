/*
 * Wraps basketsRepositoryImpl.api.postBasket(body) as a one-step coroutine body. Label 0 rethrows
 * a failed start, makes the call and returns COROUTINE_SUSPENDED if it suspends; on resume, label
 * 1 rethrows a failure or returns the response unchanged.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.request.BasketRequest

class PostBasketContinuation(val basketsRepositoryImpl: BasketsRepository,
                             val body: BasketRequest,
                             completion: Continuation?) :
        SuspendLambda(1, completion), Function1<Any?, Any?> {

    var label = 0

    override fun create(completion: Continuation?): Continuation {
        return PostBasketContinuation(basketsRepositoryImpl, body, completion)
    }

    override fun invoke(p1: Any?): Any? {
        return (create(p1 as Continuation?) as PostBasketContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var result = result
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                // The label is set before the call so that a resume after suspension reaches the
                // second branch instead of sending the basket again.
                label = 1
                result = basketsRepositoryImpl.api.postBasket(body, this)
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
