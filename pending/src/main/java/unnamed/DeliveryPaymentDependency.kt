/*
 * Lazily supplies one dependency of the delivery payment screen per instance: invoke resolves the
 * class chosen by index from the fragment's scope, passing null for both remaining arguments.
 */
package unnamed

import com.dorsaza.tanuki.ui.delivery.DeliveryPaymentFragment

class DeliveryPaymentDependency(
    fragment: DeliveryPaymentFragment,
    index: Int
) : FunctionBase(0), Function0<Any?> {
    @JvmField
    val index: Int = index

    @JvmField
    val fragment: DeliveryPaymentFragment = fragment

    override fun invoke(): Any? {
        // Indices 0 to 8 each map to one class, for example 2 yields the OrderStore; any other
        // index, including negatives, returns the hosting activity.
        return when (index) {
            0 -> CommonExt.scopeOf(fragment).get(ClassRefs.of(PaymentMethodsSource::class.java), null, null)
            1 -> CommonExt.scopeOf(fragment).get(ClassRefs.of(DeliveryAddressSource::class.java), null, null)
            2 -> CommonExt.scopeOf(fragment).get(ClassRefs.of(OrderStore::class.java), null, null)
            3 -> CommonExt.scopeOf(fragment).get(ClassRefs.of(CartStore::class.java), null, null)
            4 -> CommonExt.scopeOf(fragment).get(ClassRefs.of(CheckoutService::class.java), null, null)
            5 -> CommonExt.scopeOf(fragment).get(ClassRefs.of(PromoService::class.java), null, null)
            6 -> CommonExt.scopeOf(fragment).get(ClassRefs.of(UserSession::class.java), null, null)
            7 -> CommonExt.scopeOf(fragment).get(ClassRefs.of(PaymentProcessor::class.java), null, null)
            8 -> CommonExt.scopeOf(fragment).get(ClassRefs.of(AnalyticsTracker::class.java), null, null)
            else -> {
                // requireActivity throws IllegalStateException when the fragment is not attached.
                fragment.requireActivity()
            }
        }
    }
}
