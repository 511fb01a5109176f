package unnamed

import com.dorsaza.tanuki.core.model.ScreenProvider

/** The navigation state that Koin hands out as StateNavigation, with the screen shown now. */
class Navigator : StateNavigation() {
    val currentScreen = CacheMap<ScreenProvider?>()
}
