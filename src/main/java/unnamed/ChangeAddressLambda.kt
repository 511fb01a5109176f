/*
 * Reacts to values observed by the address-change profile screen, and mode decides how each value
 * is read. Mode 0 treats the value as a finished edit, so it switches the delegate to the address
 * list with the success screen as secondary. Any other mode treats the value as a ScreenProvider
 * and then shows, navigates to or refreshes that screen.
 */
package unnamed

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.profile.address.ProfileChangeAddressFragment

class ChangeAddressLambda(
    private val fragment: ProfileChangeAddressFragment,
    private val mode: Int
) : (Any?) -> Unit  {
    override fun invoke(screen: Any?) {
        when(mode){
            0 -> {
                // The cast only checks the type; the Boolean's value does not change what happens
                // next.
                screen as Boolean
                fragment.getDelegate().apply {
                    setCurrentScreen(ScreenProvider.PROFILE_ADDRESS_LIST())
                    setSecondaryScreen(ScreenProvider.PROFILE_EDIT_SUCCESS())
                }
            }
            else -> {
                val screenProvider = screen as ScreenProvider
                // A screen already contained in ScreenRegistry.screens is ignored.
                if (screenProvider in ScreenRegistry.screens) return
                when (screenProvider) {
                    is ScreenProvider.PROFILE_ADDRESS_CHANGE -> {
                        fragment.getDelegate().setCurrentScreen(screenProvider)
                        fragment.getDelegate().setSecondaryScreen(ScreenProvider.DEFAULT)
                    }
                    is ScreenProvider.PROFILE_EDIT_SUCCESS -> {
                        SharedUtils.navigateTo(fragment,
                            NavAction(
                                R.id.action_profileChangeAddressFragment_to_profileEditSuccessProfileFragment
                            )
                        )
                    }
                    else -> SharedUtils.refreshScreen(fragment)
                }
            }
        }

    }
}
