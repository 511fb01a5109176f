/*
 * Holds navigation state for a view model. It shares the current, primary, previous and secondary
 * screen holders, the nav provider and the ready flag with the given StateNavigation. It adds its
 * own back-stack map keyed by fragment class name. saveScreen stores the current screen for a
 * fragment class once, and restoreScreen later makes that saved screen current, moves the old
 * screen to previous and drops the entry. Navigating clears the secondary screen and hands the
 * target to a coroutine launched in the view model's scope.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.dorsaza.tanuki.core.model.NavProvider
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.name

class ScreenNavigator(stateNavigation: StateNavigation) : BaseViewModel() {

    /**
     * The cast also smart-casts stateNavigation for the lines below; a StateNavigation that is not
     * a Navigator makes construction throw.
     */
    val currentScreen: CacheMap<ScreenProvider?> =
        (stateNavigation as Navigator).currentScreen
    private val primaryScreen: CacheMap<ScreenProvider?> = stateNavigation.primaryScreen
    val previousScreen: CacheMap<ScreenProvider?> = stateNavigation.previousScreen
    val secondaryScreen: CacheMap<ScreenProvider?> = stateNavigation.secondaryScreen
    private val navController: CacheMap<NavProvider?> = stateNavigation.navController
    private val isReady: CacheMap<Boolean?> = stateNavigation.isReady

    val backStackMap: CacheMap<HashMap<String, ScreenProvider?>> =
        CacheMap(hashMapOf())
    private val currentName: CacheMap<String> = CacheMap("")

    /**
     * openScreen and navigate are both plain aliases of navigateTo.
     */
    fun openScreen(provider: ScreenProvider) = navigateTo(provider)

    fun navigate(provider: ScreenProvider) = navigateTo(provider)

    // The special-promo screens (the wheel) load on it; it holds a value, so a screen loads as it starts
    val specialRefreshEvent = CacheMap(Unit)

    // The home screen's mode (the restaurants list, ...); the city picker closes when it changes
    val homeScreenMode = CacheMap<Any?>()

    /** Records [provider] as the current screen without navigating (DEFAULT once handled). */
    fun setCurrent(provider: ScreenProvider) = setPrimaryScreen(provider)

    /** A screen's ask to draw again (the basket after a change made elsewhere). */
    val refreshEvent = CacheMap<Unit>()

    /** The basket's host sheet (BasketNavHostContainer) closes when this fires. */
    val bottomSheetDismissLiveData = CacheMap<Unit>()

    fun getPrimaryScreen(): ScreenProvider {
        // A null primary screen reads as DEFAULT, so callers never receive null.
        return primaryScreen.value ?: ScreenProvider.DEFAULT
    }

    fun hasSecondaryScreen(): Boolean {
        // Null counts as DEFAULT, so this is true only when a non-DEFAULT secondary screen is set.
        return (secondaryScreen.value ?: ScreenProvider.DEFAULT) != ScreenProvider.DEFAULT
    }

    fun restoreScreen(fragment: Fragment) {
        // Does nothing unless there is a current screen and a saved entry for this fragment's
        // class. The entry is removed after use, so a second restore without a new save changes
        // nothing.
        this.currentScreen.value?.let { currentValue ->
            this@ScreenNavigator.backStackMap.value?.let {
                it[fragment.javaClass.name]?.let { savedScreen ->
                    this@ScreenNavigator.previousScreen.set(currentValue)
                    this@ScreenNavigator.currentScreen.set(savedScreen)
                    this@ScreenNavigator.backStackMap.value?.remove(fragment.javaClass.name)
                }
            }
        }
    }

    fun saveScreen(fragment: Fragment) {
        // The == false check skips both an existing key and a null map. The first save for a class
        // is kept, and later saves do not overwrite it.
        if (this@ScreenNavigator.backStackMap.value?.containsKey(fragment.javaClass.name) == false) {
            this@ScreenNavigator.backStackMap.value?.put(
                fragment.javaClass.name,
                this@ScreenNavigator.currentScreen.value
            )
        }
    }

    fun setNavController(navController: NavProvider) {
        this@ScreenNavigator.navController.set(navController)
    }

    fun setCurrentScreen(position: ScreenProvider) {
        // Screens are compared by name, so picking one with the current name does nothing.
        // Otherwise the old current screen becomes both primary and previous before the new one is
        // set.
        if (this@ScreenNavigator.currentScreen.value?.name != position.name) {
            this@ScreenNavigator.primaryScreen.setImmediately(this@ScreenNavigator.currentScreen.value)
            this@ScreenNavigator.previousScreen.setImmediately(this@ScreenNavigator.currentScreen.value)
            this@ScreenNavigator.currentScreen.setImmediately(position)
        }
    }

    fun setPrimaryScreen(position: ScreenProvider) {
        // Writes currentScreen; primaryScreen changes only in setCurrentScreen.
        this@ScreenNavigator.currentScreen.set(position)
    }

    fun setSecondaryScreen(newPosition: ScreenProvider) {
        this@ScreenNavigator.secondaryScreen.set(newPosition)
    }

    fun navigateTo(newPosition: ScreenProvider) {
        // The secondary screen is reset before the launch, so hasSecondaryScreen returns false
        // right after this call.
        this.secondaryScreen.set(ScreenProvider.DEFAULT)
        CoroutineLauncher.launch(
            scope = launchScope(),
            block = { ScreenSyncCoroutine(this@ScreenNavigator, newPosition).run() }
        )
    }
}
