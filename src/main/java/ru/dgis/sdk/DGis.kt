/*
 * Holds the single SDK context and builds it on the first initialize() call; later calls return
 * the same context and ignore their arguments, and context() throws until initialization has
 * happened.
 */
package ru.dgis.sdk

import ru.dgis.sdk.platform.LowMemoryHandler
import ru.dgis.sdk.platform.UiThreadExecutor
import ru.dgis.sdk.update.UpdateGlobal

object DGis {

    private var sdkContext: Context? = null

    @JvmStatic
    fun context(): Context =
        sdkContext ?: throw RuntimeException("you need initialize DGis SDK first")

    private var lowMemoryHandler = LowMemoryHandler()

    @OptIn(TableAlleyFeature::class)
    private fun getAppInfo(context: android.content.Context): VendorAppInfo {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // The version string is the name followed by the code in parentheses, e.g. "1.4(27)"; a
        // null name gives "(27)".
        return VendorAppInfo(context.packageName, "${info.versionName ?: ""}(${info.versionCode})")
    }

    @OptIn(TableAlleyFeature::class)
    @JvmStatic
    @JvmOverloads
    fun initialize(
        appContext: android.content.Context,
        httpOptions: HttpOptions = HttpOptions(),
        logOptions: LogOptions = LogOptions(LogLevel.WARNING),
        vendorConfig: VendorConfig = VendorConfig(),
        keySource: KeySource = KeySource(KeyFromAsset("dgissdk.key")),
        dataCollectConsent: PersonalDataCollectionConsent = PersonalDataCollectionConsent.GRANTED,
    ): Context {
        if (sdkContext == null) {
            Logger.init(logOptions)
            // The package-wide defaultExecutor is set here, before later SDK code reads it.
            defaultExecutor = UiThreadExecutor
            globalApplicationContext = appContext
            // The native library is loaded before the context is created, and the update check
            // runs only after sdkContext has been set.
            System.loadLibrary("dgismap-5.4.0")
            sdkContext = Global.`$createContext`(
                appContext,
                getAppInfo(appContext),
                httpOptions,
                logOptions,
                vendorConfig,
                keySource,
                dataCollectConsent,
            )
            lowMemoryHandler.register(appContext)
            UpdateGlobal.getPackageManager(sdkContext!!).checkForUpdates()
        }
        return sdkContext!!
    }
}
