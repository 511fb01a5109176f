/*
 * Acts as a callback bound to a subscription-payment fragment and a fixed action code. Code 0 pops
 * back for PROFILE_SUBSCRIPTION, moves the router to the payment screen with a DEFAULT secondary
 * screen for PROFILE_SUBSCRIPTION_PAYMENT, and ignores other providers. Code 1 loads the value as
 * a URL into the web view, and any other code pops back.
 */
package unnamed

import androidx.navigation.fragment.findNavController
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.profile.subscription.PaymentCardSubscriptionFragment

class PaymentCardSubscriptionHandler(
    private val fragment: PaymentCardSubscriptionFragment,
    private val action: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            0 -> when (val provider = value as ScreenProvider) {
                is ScreenProvider.PROFILE_SUBSCRIPTION -> fragment.findNavController().popBackStack()
                is ScreenProvider.PROFILE_SUBSCRIPTION_PAYMENT -> {
                    fragment.router().setCurrentScreen(provider)
                    fragment.router().setSecondaryScreen(ScreenProvider.DEFAULT)
                }
                else -> { }
            }

            1 -> fragment.binding.paymentWebView.loadUrl(value as String)

            else -> fragment.findNavController().popBackStack()
        }
    }
}
