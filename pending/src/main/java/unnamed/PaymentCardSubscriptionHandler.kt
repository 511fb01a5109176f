package unnamed

import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.profile.subscription.PaymentCardSubscriptionFragment

class PaymentCardSubscriptionHandler(
    private val fragment: PaymentCardSubscriptionFragment,
    private val action: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            // Action 0 handles only the two subscription providers. Other providers are ignored.
            0 -> when (val provider = value as ScreenProvider) {
                is ScreenProvider.PROFILE_SUBSCRIPTION -> FragmentNavigation.navigateBack(fragment)
                is ScreenProvider.PROFILE_SUBSCRIPTION_PAYMENT -> {
                    fragment.screenRouter.navigate(provider)
                    fragment.screenRouter.setState(ScreenProvider.DEFAULT)
                }
                else -> { }
            }

            // Action 1 expects a URL string to load in the web view.
            1 -> fragment.viewBinding.webView.loadUrl(value as String)

            else -> FragmentNavigation.navigateBack(fragment)
        }
    }
}
