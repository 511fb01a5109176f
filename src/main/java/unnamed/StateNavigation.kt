package unnamed

import com.dorsaza.tanuki.core.model.SplashStatus

/** Where the splash goes after sending the device parameters. */
class StateNavigation {
    val splashState = CacheMap<SplashStatus>()
    val errorInternet = CacheMap<Boolean>()

    fun mainState() = splashState.postValue(SplashStatus.START_MAIN)

    fun errorInternetState() = errorInternet.postValue(true)
}
