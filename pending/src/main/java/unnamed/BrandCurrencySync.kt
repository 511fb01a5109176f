/*
 * Runs as a coroutine body that, when the owner's family repository reports available, sends the
 * brand id and its city's currency to the owner's brand currency updater. Label 0 is the first
 * run; label 1 is the resume after the updater suspended. create builds a fresh copy bound to a
 * new completion, and invoke creates one and starts it at once.
 */
package unnamed

import com.dorsaza.tanuki.core.model.BrandModel

class BrandCurrencySync(
    val owner: BasketMenuViewModel,
    val brand: BrandModel,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation),
    Function2<CoroutineScope, Continuation<*>?, Any?> {

    var label = 0

    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<*> {

        return BrandCurrencySync(
            owner,
            brand,
            completion
        )
    }

    override fun invoke(
        p1: CoroutineScope,
        p2: Continuation<*>?
    ): Any? {

        return (create(p1, p2)
                as BrandCurrencySync)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(
        result: Any?
    ): Any? {

        val coroutineSuspended =
            CoroutineSingletons.COROUTINE_SUSPENDED

        when (label) {

            0 -> {
                ResultUtils.throwOnFailure(result)

                if ((owner.familyRepository as FamilyRepository).isAvailable()) {

                    val id = brand.id
                    // A brand without a city passes a null currency to the updater.
                    val currency = brand.city?.currency
                    // Set before the call so that, if the updater suspends, the resume enters case
                    // 1 rather than repeating the update.
                    label = 1

                    if (owner.brandCurrencyUpdater.update(
                            id,
                            currency,
                            this
                        ) === coroutineSuspended
                    ) {
                        // Returning the marker hands control back to the caller; the coroutine
                        // resumes later through invokeSuspend with the updater's result.
                        return coroutineSuspended
                    }
                }
            }

            1 -> {
                // Rethrows a failure the updater resumed with, so errors surface to the launching
                // scope.
                ResultUtils.throwOnFailure(result)
            }

            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }

        // Also reached when the repository is unavailable, so that case finishes without calling
        // the updater.
        return Unit
    }
}
