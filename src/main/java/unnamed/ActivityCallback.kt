package unnamed

import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.main.MainActivity
import timber.log.Timber

/**
 * MainActivity's callbacks, one per [kind]: 0 app events, 1 screen events, 2 keyboard state,
 * 3 session events, 4 deep-link navigation. Screen and navigation events carry a destination
 * (an id or NavDirections) that the activity's nav host navigates to.
 */
class ActivityCallback(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        Timber.d("MainActivity event $kind: $value")
        if (kind == 2) org.koin.core.context.GlobalContext.get().get<DataViewModel>().stateChanges.value = value as Boolean
        if (kind != 1 && kind != 4) return
        // a link opens its screen once: taken here, the value is not handed again to the observer that a recreated activity adds
        if (kind == 4 && value != null) org.koin.core.context.GlobalContext.get().get<DeepLinkViewModel>().navigationEvents.value = null
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment ?: return
        when (value) {
            // the quiz's screens and the wheel open in the promo sheet
            is com.dorsaza.tanuki.core.model.ScreenProvider.SPECIAL_PROMO -> host.openSpecial(value as com.dorsaza.tanuki.core.model.ScreenProvider)
            is NavDirections -> host.navController.navigate(value)
            // a screen that the app opened already by its own route (the brand screen's TIPS_MAIN) is not opened twice; a link's screen
            // takes the place of its own on the back stack, so a link on a menu opens its brand's menu (nav_menu) in that menu's place
            is Int -> if (host.navController.currentDestination?.id != value)
                host.navController.navigate(value, null, if (kind == 4) NavOptions.Builder().setPopUpTo(value, true).build() else null)
        }
    }
}
