package unnamed

import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavDirections
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.brand.BrandFragment

/**
 * The brand screen's handler of the screens that the app's navigator asks for while it is in front
 * (the pending ActionInvoker2's case 15, which calls it): the sign-in and the profile in their
 * full-screen host, the basket's sheet, the address search, the promo sheet, the web pages, the
 * loyalty screens, the restaurants, the map, the tips, the chat and the QR code.
 */
fun BrandFragment.handleScreen(target: Any?) {
                // the `main` link's MAIN_BRAND_FORCED is the main screen: handled as MAIN_BRAND
                val provider = (target as ScreenProvider).let { if (it == ScreenProvider.MAIN_BRAND_FORCED) ScreenProvider.MAIN_BRAND() else it }
                // DEFAULT and BASKET_PAY_CARD do nothing, and so does any provider not matched
                // below.
                if (provider != ScreenProvider.DEFAULT && provider !is ScreenProvider.BASKET_PAY_CARD) {
                    val brandFragment = this
                    if (provider is ScreenProvider.MAIN_BRAND) {
                        // Clears the held map before switching the provider, then resets the
                        // screen to DEFAULT so the same request is not handled again.
                        val vendingProducts = brandFragment.router().backStackMap.value as HashMap<*, *>?
                        vendingProducts?.clear()
                        brandFragment.router().setCurrentScreen(provider)
                        brandFragment.router().setSecondaryScreen(ScreenProvider.DEFAULT)
                    } else if (provider is ScreenProvider.BRAND_QRCODE) {
                        val navigationDirector = NavigationDirector(R.id.action_brandContentFragment_to_BrandQRCodeFragment)
                        val navHostFragment: FragmentContainerView = brandFragment.views.navHostFragment
                        val navController = AbstractState.findNavController(navHostFragment)
                        NavigationHelper.navigate(navController, navigationDirector)
                    } else if (provider is ScreenProvider.TIPS_MAIN) {
                        SharedUtils.navigateTo(brandFragment, NavigationDirector(R.id.action_global_tipsNavHostContainer))
                    } else if (provider is ScreenProvider.MAIN_MAP_RESTAURANT) {
                        SharedUtils.navigateTo(brandFragment, NavigationDirector(R.id.action_brandFragment_to_restaurantsFragment))
                    } else if (provider is ScreenProvider.MAIN_MAP_WITH_CLEAR_BACKSTACK) {
                        SharedUtils.navigateTo(brandFragment, ActionBrandToMapWithClearBackStack(0))
                    } else if (provider is ScreenProvider.MAIN_WEBVIEW) {
                        // Navigates only when the provider's string form differs from the one last
                        // handled, so repeated emissions of an equal provider open the page once.
                        if (brandFragment.searchQuery != provider.toString()) {
                            brandFragment.searchQuery = provider.toString()
                            SharedUtils.navigateTo(brandFragment, ActionGlobalWebViewFragment(provider.url))
                            // Resetting to DEFAULT after navigating keeps the same screen from
                            // being handled a second time.
                            brandFragment.router().setSecondaryScreen(ScreenProvider.DEFAULT)
                        }
                    } else if (provider is ScreenProvider.BOOKING_WEBVIEW) {
                        SharedUtils.navigateTo(brandFragment, ActionGlobalWebViewFragment(provider.url))
                        brandFragment.router().setSecondaryScreen(ScreenProvider.DEFAULT)
                    } else if (provider is ScreenProvider.MAIN_ADDRESS_CONFIRMATION_DIALOG) {
                        SharedUtils.navigateTo(brandFragment, NavigationDirector(R.id.action_brandFragment_to_address_confirmation_dialog))
                    } else if (provider is ScreenProvider.CHAT_SCREEN) {
                        // Chat needs a signed-in user; without one the auth graph opens instead.
                        if (brandFragment.profileViewModel.userState.value != null) {
                            WebimSessionManager.runWhenSessionReady { SharedUtils.navigateTo(brandFragment, NavigationAction(R.id.action_brandFragment_to_chatFragment)) } // LambdaDispatcher2 case 14's line
                        } else {
                            SharedUtils.navigateTo(brandFragment, ActionBrandFragmentToProfileNavHostContainer(R.navigation.nav_auth))
                        }
                    } else if (provider is ScreenProvider.AUTH_SING_IN ||
                        provider is ScreenProvider.AUTH_ABOUT ||
                        provider is ScreenProvider.AUTH_CONTACT_US ||
                        provider is ScreenProvider.AUTH_PHONE ||
                        provider is ScreenProvider.AUTH_VERIFICATIONS_CODE ||
                        provider is ScreenProvider.AUTH_PHONE_WITH_SUBSCRIPTION ||
                        provider is ScreenProvider.AUTH_PHONE_WITH_TAROT ||
                        provider is ScreenProvider.AUTH_PHONE_WITH_PROMOCODES ||
                        provider is ScreenProvider.AUTH_PHONE_BONUSES_HISTORY
                    ) {
                        SharedUtils.navigateTo(brandFragment, ActionBrandFragmentToProfileNavHostContainer(R.navigation.nav_auth))
                    } else if (provider is ScreenProvider.PROFILE_MAIN ||
                        provider is ScreenProvider.PROFILE_ADDRESS_LIST ||
                        provider is ScreenProvider.PROFILE_ADDRESS_CHANGE ||
                        provider is ScreenProvider.PROFILE_ABOUT_SERVICE ||
                        provider is ScreenProvider.PROFILE_CONTACT_US ||
                        provider is ScreenProvider.PROFILE_ORDER_LIST ||
                        provider is ScreenProvider.PROFILE_ORDER_DETAIL ||
                        provider is ScreenProvider.PROFILE_ORDER_DETAIL_AFTER_PAY ||
                        provider is ScreenProvider.PROFILE_EDIT ||
                        provider is ScreenProvider.PROFILE_PROMO_CODE_FRIEND_FRAGMENT ||
                        provider is ScreenProvider.PROFILE_PROMOCODES ||
                        provider is ScreenProvider.PROFILE_CARDS_LIST ||
                        provider is ScreenProvider.PROFILE_EDIT_SUCCESS ||
                        provider is ScreenProvider.PROFILE_BARRIER_LOGOUT_DIALOG ||
                        provider is ScreenProvider.BONUSES_HISTORY
                    ) {
                        SharedUtils.navigateTo(brandFragment, ActionBrandFragmentToProfileNavHostContainer(R.navigation.nav_profile))
                    } else if (provider is ScreenProvider.BASKET_PRODUCT ||
                        provider is ScreenProvider.BASKET_CHANGE_ADDRESS ||
                        provider is ScreenProvider.BASKED_ONE_STEP ||
                        provider is ScreenProvider.BASKET_MENU ||
                        provider is ScreenProvider.BASKET_PROMO_DIALOG ||
                        provider is ScreenProvider.BASKET_DELIVERY_PAYMENT
                    ) {
                        SharedUtils.navigateTo(brandFragment, NavigationDirector(R.id.action_brandFragment_to_basketNavHostContainer))
                    } else if (provider is ScreenProvider.MAIN_ADDRESS_CHANGE) {
                        SharedUtils.navigateTo(brandFragment, NavigationDirector(R.id.action_brandFragment_to_findAddressWithChangeAddressFragment))
                    } else if (provider is ScreenProvider.QUIZ_PROMO || provider is ScreenProvider.MAIN_PROMO_DIALOG) {
                        SharedUtils.navigateTo(brandFragment, NavigationDirector(R.id.action_brandFragment_to_promoNavHostContainer))
                    } else if (provider is ScreenProvider.PROFILE_SUBSCRIPTION) {
                        SharedUtils.navigateTo(brandFragment, NavigationDirector(R.id.action_brandFragment_to_nav_subscription))
                    } else if (provider is ScreenProvider.LOYALTY_PROGRAM) {
                        // The loyalty program opens through a fresh MAIN_BRAND provider rather
                        // than the incoming one.
                        val brand = ScreenProvider.MAIN_BRAND()
                        SharedUtils.navigateTo(brandFragment, ActionBrandFragmentToLoyaltyNavHostContainer(brand))
                    } else if (provider is ScreenProvider.PROFILE_PROMO_CODE_FRIEND_DIALOG) {
                        // Same dedup rule as MAIN_WEBVIEW, keyed on selectedCode.
                        if (brandFragment.selectedCode != provider.toString()) {
                            brandFragment.selectedCode = provider.toString()
                            SharedUtils.navigateTo(brandFragment, NavigationDirector(R.id.action_global_profileDialogPromoForFriend))
                            brandFragment.router().setSecondaryScreen(ScreenProvider.DEFAULT)
                        }
                    } else if (provider is ScreenProvider.MAIN_TAROT) {
                        SharedUtils.navigateTo(brandFragment, NavigationDirector(R.id.action_brandFragment_to_tarot))
                    } else if (provider is ScreenProvider.LOYALTY_QR) {
                        SharedUtils.navigateTo(brandFragment, NavigationDirector(R.id.action_brandFragment_to_loyaltyQrFragment))
                    }
                }
}

/** The full-screen host (profileNavHostContainer) over the brand screen, showing the graph [startDestinationId]. */
class ActionBrandFragmentToProfileNavHostContainer(val startDestinationId: Int) : NavDirections {
    override val actionId: Int get() = R.id.action_brandFragment_to_profileNavHostContainer
    override val arguments get() = ProfileNavHostContainerDialogArgs(startDestinationId).toBundle()
}

/** The loyalty program's host (loyaltyNavHostContainer) over the brand screen, which goes back to [fromScreen]. */
class ActionBrandFragmentToLoyaltyNavHostContainer(val fromScreen: ScreenProvider) : NavDirections {
    override val actionId: Int get() = R.id.action_brandFragment_to_loyaltyNavHostContainer
    override val arguments get() = android.os.Bundle().apply { putSerializable("fromScreen", fromScreen) }
}
