/*
 * Routes clicks on the profile screen to one action picked by the index given at construction.
 * Most indices navigate the fragment's router to a screen; 4, 5 and 6 first check whether loyalty
 * or subscription state has loaded. Indices 12 to 16 pass a red-dot name to the view model before
 * navigating, 10 and 11 open web pages through openUrl, 17 opens app settings, and any other index
 * opens the delivery page.
 */
package unnamed

import android.view.View
import com.dorsaza.tanuki.core.model.ProfileRedDotNames
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.profile.ProfileFragment

class ProfileClickListener(
    private val fragment: ProfileFragment,
    private val actionIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionIndex) {
            0 -> {
                // Indices 0 to 3 and 7 to 9 only navigate, each building a fresh screen object
                // from ScreenProvider.
                fragment.getRouter().navigateTo(ScreenProvider.LOCALE_PICKER())
            }
            1 -> {
                fragment.getRouter().navigateTo(ScreenProvider.PROFILE_BARRIER_LOGOUT_DIALOG())
            }
            2 -> {
                fragment.getRouter().navigateTo(ScreenProvider.PROFILE_EDIT())
            }
            3 -> {
                fragment.getRouter().navigateTo(ScreenProvider.PROFILE_CHANGE_PHOTO())
            }
            4 -> {
                // While no loyalty state is held, the refresh icon is rotated with an observer
                // instead of navigating; once a value exists the click opens the loyalty program.
                if (fragment.getProfileViewModel().loyaltyState.currentValue() == null) {
                    ProfileFragment.rotateView(
                        fragment.binding.loyaltyRefresh,
                        ProfileObserver(fragment, 4)
                    )
                } else {
                    fragment.getRouter().navigateTo(ScreenProvider.LOYALTY_PROGRAM())
                }
            }
            5 -> {
                // Gated on subscription state rather than loyalty state; the subscription refresh
                // icon spins while that state is missing.
                if (fragment.getProfileViewModel().subscriptionState.currentValue() == null) {
                    ProfileFragment.rotateView(
                        fragment.binding.subscriptionRefresh,
                        ProfileObserver(fragment, 5)
                    )
                } else {
                    fragment.getRouter().navigateTo(ScreenProvider.PROFILE_SUBSCRIPTION())
                }
            }
            6 -> {
                // Gated on loyalty state, so the QR screen opens only once loyalty data is
                // present; otherwise the QR refresh icon spins.
                if (fragment.getProfileViewModel().loyaltyState.currentValue() == null) {
                    ProfileFragment.rotateView(
                        fragment.binding.qrRefresh,
                        ProfileObserver(fragment, 3)
                    )
                } else {
                    fragment.getRouter().navigateTo(ScreenProvider.LOYALTY_QR())
                }
            }
            7 -> {
                fragment.getRouter().navigateTo(ScreenProvider.PROFILE_ORDER_LIST())
            }
            8 -> {
                fragment.getRouter().navigateTo(ScreenProvider.PROFILE_CONTACT_US())
            }
            9 -> {
                fragment.getRouter().navigateTo(ScreenProvider.PROFILE_ABOUT_SERVICE())
            }
            10 -> {
                // requireContext throws when the fragment is detached, so this click only works
                // while attached.
                val context = fragment.requireContext()
                RelationTextFormatter.openUrl(context, "https://www.franchise-site.example")
            }
            11 -> {
                // A new ContactController is created on each click just to read the stored
                // settings.
                val contactController = ContactController()
                val context = fragment.requireContext()
                // Falls back to the device's country code when none is stored
                val countryCode = contactController.settings.value.getCountryCode() ?: AbstractState.defaultCountryCode(context)
                RelationTextFormatter.openUrl(
                    context,
                    String.format("https://family-site.%s.example/loyalty/", countryCode)
                )
            }
            12 -> {
                fragment.getProfileViewModel().updateRedDot(ProfileRedDotNames.PERSONAL_DATA)
                fragment.getRouter().navigateTo(ScreenProvider.PROFILE_EDIT())
            }
            13 -> {
                fragment.getProfileViewModel().updateRedDot(ProfileRedDotNames.PROMO_CODES)
                fragment.getRouter().navigateTo(ScreenProvider.PROFILE_PROMOCODES())
            }
            14 -> {
                fragment.getProfileViewModel().updateRedDot(ProfileRedDotNames.PROMO_FOR_FRIEND)
                fragment.getRouter().navigateTo(ScreenProvider.PROFILE_PROMO_CODE_FRIEND_FRAGMENT())
            }
            15 -> {
                fragment.getProfileViewModel().updateRedDot(ProfileRedDotNames.ADDRESSES)
                fragment.getRouter().navigateTo(ScreenProvider.PROFILE_ADDRESS_LIST())
            }
            16 -> {
                fragment.getProfileViewModel().updateRedDot(ProfileRedDotNames.NOTIFICATIONS)
                fragment.getRouter().navigateTo(ScreenProvider.PROFILE_COMMUNICATION_CHANNELS())
            }
            17 -> {
                NavigationFallback.openAppSettings(fragment)
            }
            else -> {
                // Any index outside 0 to 17 falls through to opening the delivery page with a
                // fresh ContactController.
                val contactController = ContactController()
                val context = fragment.requireContext()
                contactController.openDeliveryPage(context)
            }
        }
    }
}
