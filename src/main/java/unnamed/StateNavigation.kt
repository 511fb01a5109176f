package unnamed

import com.dorsaza.tanuki.core.model.NavProvider
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.SplashStatus

/** Where the splash goes after sending the device parameters, and the screens the app shows. */
open class StateNavigation {
    val splashState = CacheMap<SplashStatus>()
    val errorInternet = CacheMap<Boolean>()
    val primaryScreen = CacheMap<ScreenProvider?>()
    val previousScreen = CacheMap<ScreenProvider?>()
    val secondaryScreen = CacheMap<ScreenProvider?>()
    val navController = CacheMap<NavProvider?>()
    val isReady = CacheMap<Boolean?>()

    /** What the error screen waits for: the device parameters went through again. */
    val errorState: CacheMap<SplashStatus> get() = splashState

    fun mainState() = splashState.postValue(SplashStatus.START_MAIN)

    fun errorInternetState() = errorInternet.postValue(true)
}
