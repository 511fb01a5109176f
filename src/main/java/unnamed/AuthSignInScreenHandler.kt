/*
 * Turns a screen that the navigator asks for into a move away from the sign-in prompt. The target
 * is cast to a ScreenProvider, and any provider already listed in ScreenRegistry.screens is left
 * alone. The rest are matched by type in order, and the first match wins. Each matched provider
 * maps to a navigation action id, which navigateTo hands to NavigationHelper; a provider that
 * matches no branch reaches closeScreen.
 */
package unnamed

import androidx.navigation.NavDirections
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.profile.AuthSignInFragment
import org.koin.android.ext.android.get

/**
 * The sign-in prompt's handler of the screens that the app's navigator asks for while it shows (the pending
 * MultiCaseLambda's case 14, which calls it): the sign-in records itself, the phone screen opens with the back stack
 * of the place that asked for it, the about page, the language picker and contact us open; any other asked screen
 * closes the prompt.
 */
fun AuthSignInFragment.handleScreen(target: Any?) {
    // The cast lets null through but throws ClassCastException for a non-null target of any other
    // type. A null target fails every is check below and so closes the prompt, unless
    // ScreenRegistry.screens itself holds null.
    val screenProvider = target as ScreenProvider?
    if (screenProvider !in ScreenRegistry.screens) {
        val fragment = this
        if (screenProvider is ScreenProvider.AUTH_SING_IN) {
            // Both calls resolve the ScreenNavigator from Koin. The sign-in provider is stored as
            // the current screen before DEFAULT opens, so the navigator has it recorded by the
            // time the switch happens.
            fragment.get<ScreenNavigator>().setCurrentScreen(screenProvider)
            fragment.get<ScreenNavigator>().openScreen(ScreenProvider.DEFAULT)
        } else if (screenProvider is ScreenProvider.AUTH_PHONE) {
            // The phone-screen branches differ only in the action id they pass, and that id picks
            // which back stack sits under the phone screen.
            fragment.navigateTo(
                NavActionById(R.id.action_authSignInFragment_to_authPhoneFragment)
            )
        } else if (screenProvider is ScreenProvider.AUTH_PHONE_WITH_PRODUCT) {
            fragment.navigateTo(
                NavActionById(R.id.action_authSignInFragment_to_authPhoneFragment_withProductBackstack)
            )
        } else if (screenProvider is ScreenProvider.AUTH_PHONE_WITH_BASKET) {
            fragment.navigateTo(
                NavActionById(R.id.action_authSignInFragment_to_authPhoneFragment_withBasketBackstack)
            )
        } else if (screenProvider is ScreenProvider.AUTH_PHONE_WITH_PROMO) {
            fragment.navigateTo(
                NavActionById(R.id.action_authSignInFragment_to_authPhoneFragment_withPromoBackstack)
            )
        } else if (screenProvider is ScreenProvider.AUTH_PHONE_WITH_CHAT_BASKET) {
            fragment.navigateTo(
                NavActionById(R.id.action_authSignInFragment_to_authPhoneFragment_withAboutBrandBackstack)
            )
        } else if (screenProvider is ScreenProvider.AUTH_PHONE_WITH_LOYALTY) {
            fragment.navigateTo(
                NavActionById(R.id.action_authSignInFragment_to_authPhoneFragment_withLoyaltyBackstack)
            )
        } else if (screenProvider is ScreenProvider.AUTH_PHONE_WITH_SUBSCRIPTION) {
            fragment.navigateTo(
                NavActionById(R.id.action_authSignInFragment_to_authPhoneFragment_withSubscriptionBackstack)
            )
        } else if (screenProvider is ScreenProvider.AUTH_PHONE_WITH_PROMOCODES) {
            fragment.navigateTo(
                NavActionById(R.id.action_authSignInFragment_to_authPhoneFragment_withPromocodesBackstack)
            )
        } else if (screenProvider is ScreenProvider.AUTH_PHONE_BONUSES_HISTORY) {
            fragment.navigateTo(
                NavActionById(R.id.action_authSignInFragment_to_authPhoneFragment_withPromocodesBackstack)
            )
        } else if (screenProvider is ScreenProvider.AUTH_PHONE_WITH_TAROT) {
            fragment.navigateTo(
                NavActionById(R.id.action_authSignInFragment_to_authPhoneFragment_withTarotBackstack)
            )
        } else if (screenProvider is ScreenProvider.AUTH_ABOUT) {
            fragment.navigateTo(
                NavActionById(R.id.action_authSignInFragment_to_authAboutServiceFragment)
            )
        } else if (screenProvider is ScreenProvider.LOCALE_PICKER) {
            fragment.navigateTo(
                NavActionById(R.id.action_authSignInFragment_to_localePicker)
            )
        } else if (screenProvider is ScreenProvider.CHAT_SCREEN || screenProvider is ScreenProvider.AUTH_CONTACT_US) {
            // Chat and contact-us requests share this one action, so either of them opens the
            // contact-us screen from the prompt.
            fragment.navigateTo(
                NavActionById(R.id.action_authSignInFragment_to_authContactUsFragment)
            )
        } else {
            // Any screen not matched above closes the sign-in screen.
            fragment.closeScreen()
        }
    }
}

/**
 * Every branch above navigates through this helper, with this fragment as the source of the move.
 */
fun AuthSignInFragment.navigateTo(directions: NavDirections) = NavigationHelper.navigate(this, directions)
