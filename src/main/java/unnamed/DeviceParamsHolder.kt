package unnamed

/**
 * The SplashViewModel is kept private under this name, and there is no body.
 */
class DeviceParamsHolder(private val fetchDeviceParamsUseCase: SplashViewModel) {
    /** What sends the device parameters again (the error screen's retry). */
    val initializer: SplashViewModel get() = fetchDeviceParamsUseCase
}
