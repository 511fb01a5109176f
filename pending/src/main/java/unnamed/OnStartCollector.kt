/*
 * Runs a repay request on the owner's payment method repository via awaitWithCallback and sends
 * results to CardResultCallback.
 */
package unnamed

internal class OnStartCollector(
    private val owner: PaymentMethodViewModel
) {

    suspend fun collect() {
        awaitWithCallback(
            owner.paymentMethodRepository,
            action = RepayRequestAction(owner.paymentMethodRepository, null),
            callback = CardResultCallback(owner, 2),
        )
    }
}
