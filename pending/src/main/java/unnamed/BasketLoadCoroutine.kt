/*
 * Runs one load request as a resumable coroutine. invoke builds a fresh instance for each call and
 * starts it. Label 0 starts ApiCallHelper.execute with the holder's api as provider and a
 * DispatchingLambda bound to the holder as error handler. Label 1 only checks the resumed result.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class BasketLoadCoroutine(val holder: BasketLoader, continuation: Continuation<Unit>?) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?>
{

    var label = 0

    override fun create(value: Any?, completion: Continuation<*>?) : Continuation<Unit>
    {
        return BasketLoadCoroutine(this.holder, completion as Continuation<Unit>?)
    }

    override fun invoke(value1: Any?, value2: Any?) : Any?
    {
        return (create(value1 as SuspendScope, value2 as Continuation<Unit>?) as BasketLoadCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?) : Any?
    {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label

        // Any label other than 0 or 1 means a resume arrived without a start, so that case throws.
        if (label != 0)
        {
            if (label != 1)
            {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            val holder = this.holder
            val service = holder.api
            val errorHandler = DispatchingLambda(holder, 11)
            // Set before the call so that, if execute suspends, the resume enters the label-1
            // branch instead of sending a second request.
            this.label = 1
            val provider = service as ProductRepository
            val res = ApiCallHelper.execute(provider, ApiRequestLambda(provider, null), errorHandler, this)
            // Returns the suspended marker only when execute itself suspended; any other result
            // finishes with Unit.
            if ((if (res !== suspended) Unit else res) === suspended) return suspended
        }

        return Unit
    }
}
