/*
 * Runs a navigation step picked by mode. Mode 0 pops back unless a tab flag is set. Any other
 * value prepares the fragment and pushes the basket menu, or on first launch clears the stack and
 * shows the main brand screen.
 */
package unnamed

import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.map.MapFragment
import com.dorsaza.tanuki.ui.map.MapFragment2GIS

class MapNavigationAction(
    private val mapFragment: MapFragment2GIS,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> if (!UiHelpers2.tabsFlagA) {
                NavigationHelper.popBack(mapFragment)
            }
            else -> with(mapFragment) {
                onPrepare()
                if (!MapFragment.firstLaunch) {
                    router().push(ScreenProvider.BASKET_MENU())
                } else {
                    NavigationFallback.clearStack(this, router())
                    router().replace(ScreenProvider.MAIN_BRAND())
                }
            }
        }
    }
}
