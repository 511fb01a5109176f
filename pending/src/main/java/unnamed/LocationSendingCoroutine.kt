/*
 * Suspendable block that hands one captured Location to the sender of its LocationSource and ends
 * with Unit. Label 0 means it has not started, label 1 means it is resuming after sendLocation
 * suspended, and any other label throws.
 */
package unnamed

import android.location.Location

class LocationSendingCoroutine(
    @JvmField val locationSource: LocationProvider,
    @JvmField val location: Location,
    continuation: Continuation?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation): Continuation {
        return LocationSendingCoroutine(locationSource, location, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation) as LocationSendingCoroutine).invokeSuspend(Unit)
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
            // Set before the send so a suspension resumes into the label 1 branch instead of
            // sending the location a second time.
            this.label = 1
            if ((locationSource as LocationSource).sender.sendLocation(this, location) === suspended) {
                return suspended
            }
        }
        return Unit
    }

}
