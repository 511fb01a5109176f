package unnamed

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import org.koin.core.context.GlobalContext
import timber.log.Timber
import kotlin.reflect.KClass

/**
 * Base of the app's screens: shows its layout, then calls onViewBound, onFirstLayout (once per
 * fragment) and onRefresh; [delegate] knows the current screen and navigates to the next.
 */
open class NavigableScreen(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    @get:JvmName("delegateObject")
    val delegate = Delegate(this)

    /** The delegate, under the getter name that the Java and Kotlin callers use. */
    fun getDelegate(): Delegate = delegate

    private var firstLayoutDone = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewBound(view)
        setupViews(view)
        observeData()
        bindViewModel()
        observeScreen()
        if (!firstLayoutDone) {
            firstLayoutDone = true
            onFirstLayout()
        }
        onRefresh()
    }

    open fun onViewBound(view: View) {}

    open fun onFirstLayout() {}

    open fun onRefresh() {}

    open fun setupViews(view: View) {}

    open fun observeData() {}

    /** The screen's view model bound to its views. */
    open fun bindViewModel() {}

    /** The screen follows the app's screens (the delegate's secondary screen). */
    open fun observeScreen() {}

    class Delegate(private val host: Fragment) {
        val currentScreen: CacheMap<ScreenProvider?> get() = GlobalContext.get().get<ScreenNavigator>().currentScreen
        val screenArguments = CacheMap<Bundle?>()
        val refreshEvent = CacheMap<Unit>()

        /** The app's secondary screen (the one a flow such as the quiz goes to). */
        val secondaryScreen: CacheMap<ScreenProvider?> get() = GlobalContext.get().get<ScreenNavigator>().secondaryScreen

        fun openScreen(provider: ScreenProvider) = navigateTo(provider)

        /** The screen shown now, as the screens observe it. */
        val screen: CacheMap<ScreenProvider?> get() = currentScreen
        val events: CacheMap<ScreenProvider?> get() = currentScreen

        fun push(provider: ScreenProvider) = navigateTo(provider)

        /** Records [provider] as the current screen without navigating (DEFAULT once handled). */
        fun setCurrent(provider: ScreenProvider) {
            currentScreen.value = provider
        }

        fun setCurrentScreen(provider: ScreenProvider) {
            currentScreen.value = provider
            screenArguments.value = host.arguments
        }

        /**
         * The screens among [kinds] that the app's navigator asks for (ScreenNavigator.navigateTo,
         * its secondary screen) open from [host] while it is in front, as [navigateTo] opens them.
         */
        fun openAskedScreens(vararg kinds: KClass<out ScreenProvider>) = secondaryScreen.observe(host) {
            if (it != null && host.isResumed && kinds.any { kind -> kind.isInstance(it) }) navigateTo(it)
        }

        /**
         * Navigates to the graph's destination for [provider]; a screen that the graph does not
         * hold yet is only recorded as the current one.
         */
        fun navigateTo(provider: ScreenProvider) {
            currentScreen.value = provider
            val destination = when (provider) {
                is ScreenProvider.MAIN_ONBOARDS -> if (provider.divkit) R.id.divKitOnboardsFragment else R.id.nativeOnboardsFragment
                is ScreenProvider.MAIN_BRAND -> R.id.brand
                is ScreenProvider.MAIN_MAP -> R.id.map
                is ScreenProvider.MAIN_ERROR -> R.id.errorFragment
                // The city list and the find-address sheet, from the map screen
                is ScreenProvider.MAIN_CITIES -> R.id.citiesFragment
                is ScreenProvider.MAIN_ADDRESS_CHANGE -> R.id.findAddressWithChangeAddressFragment
                // The quiz's screens, and the sign-in that its gate asks for
                // (the promo sheet hosts them: the app's screen events take them there)
                is ScreenProvider.QUIZ_PROMO -> return GlobalContext.get().get<NavigationViewModel>().navigate(provider)
                is ScreenProvider.AUTH_PHONE_WITH_PROMO -> R.id.nav_auth_graph.also { secondaryScreen.value = provider }
                // The favourites (the brand screen's heart), the category that the brand's menu shows first
                is ScreenProvider.HOME_FAVORITES -> R.id.nav_menu
                // An order's details, from the order list
                is ScreenProvider.PROFILE_ORDER_DETAIL -> R.id.profileOrderDetailsFragment
                else -> 0
            }
            val own = host.findNavController()
            // A screen of a host's own graph (the profile's) opens the app graph's screens there, back to the one on its stack
            val controller = if (own.holds(destination)) own else host.mainNavController()
            if (controller !== own && controller.holds(destination) && controller.popBackStack(destination, false)) return
            // A destination counts when it is reachable from here (its graph or one around it)
            if (!controller.holds(destination)) {
                Timber.w("no destination for ${provider.screenName}")
            } else if (controller.currentDestination?.id != destination) {
                // the splash hands over to the start screen and leaves the back stack, so BACK there leaves the app (the error screen goes back to it)
                val leaveSplash = host is com.dorsaza.tanuki.ui.splash.SplashFragment && provider !is ScreenProvider.MAIN_ERROR
                controller.navigate(destination, null, if (leaveSplash) androidx.navigation.navOptions { popUpTo(R.id.splashFragment) { inclusive = true } } else null)
            }
        }

        private fun androidx.navigation.NavController.holds(destination: Int) = (currentDestination?.parent ?: graph).findNode(destination) != null
    }
}
