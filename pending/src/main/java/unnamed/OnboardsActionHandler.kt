/*
 * Extends the base resolver's action handling for the onboarding fragment. An action is handled
 * here only when the base resolver declines it and its URL has the shopapp scheme, the expected
 * authority and the close-screen path. For such a URL, the fragment's auth state and address load
 * status pick the next screen.
 */
package unnamed

import android.net.Uri
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressesLoadStatus
import com.dorsaza.tanuki.ui.onboards.DivKitOnboardsFragment

class OnboardsActionHandler(private val fragment: DivKitOnboardsFragment) : ViewResolver() {

    override fun handleAction(action: Action2, view: ActionHostView, resolver: ClickEvent): Boolean {
        if (super.handleAction(action, view, resolver)) {
            return true
        }
        // A null url, or any URL that does not match, gives false, because the let result is
        // compared with true.
        return (action.url?.evaluate(resolver) as Uri?)?.let { uri ->
            if (uri.authority == "www.shop.example" && uri.scheme == "shopapp") {
                if (uri.path != "/shopapp/close-screen") {
                    return@let false
                }
                // Without an auth token the map screen opens. With a token, the status decides:
                // DEFAULT navigates nowhere but still counts as handled, EMPTY opens the map, and
                // FILLED opens the brand screen.
                if (fragment.hasAuthToken) {
                    when (fragment.addressesLoadStatus) {
                        UserAddressesLoadStatus.DEFAULT -> {}
                        UserAddressesLoadStatus.EMPTY -> fragment.navigator().openScreen(ScreenProvider.MAIN_MAP())
                        UserAddressesLoadStatus.FILLED -> {
                            // The flag is cleared before the dispatch, so the IconProvider event
                            // fires only on the first FILLED close while the flag stays false.
                            if (fragment.isVisibleOnStart) {
                                fragment.isVisibleOnStart = false
                                EventDispatcher.dispatch(IconProvider(3))
                            }
                            fragment.navigator().openScreen(ScreenProvider.MAIN_BRAND())
                        }
                    }
                } else {
                    fragment.navigator().openScreen(ScreenProvider.MAIN_MAP())
                }
                return@let true
            }
            false
        } == true
    }

}
