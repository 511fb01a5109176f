/*
 * Gathers first-launch identifiers at startup and sends them as the SDK's init event. initialize
 * reads the stored installation id and the first-launch flag, and it creates a fresh random device
 * UUID on every call. It records these values in InitializationSettings and sends InitData through
 * InitEventSender. It then schedules two delayed tasks to run one second later.
 */
package unnamed

import android.content.Context

import cloud.mindbox.mobile_sdk.MindboxConfiguration
import cloud.mindbox.mobile_sdk.models.InitData

import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * First launch initializing class
 */
class FirstLaunchInitializer(
    private val mindboxSdk: MindboxManager,
    private val appContext: Context,
    private val configuration: MindboxConfiguration,
) {

    private var installationId: String? = null
    private var isFirstLaunch: Boolean = false

    /**
     * Method initializes all required info to start SDK
     */
    suspend fun initialize() {
        SdkLogger.debug(mindboxSdk, "firstInitialization")

        // Reads the installation id through CoroutineLauncher.blockingWork on the SDK scope's
        // context.
        installationId =
            CoroutineLauncher.blockingWork(MindboxManager.sdkScope.context) {
                appContext.getInstallationId()
            }
        isFirstLaunch = FirstLaunchStore.isFirstInitialization(appContext)
        val installationResult = MindboxManager.setInstallationIdIfNotExists(appContext)
        val deviceUuid = UUID.randomUUID().toString()
        // An empty stored id counts the same as a missing one, and either is sent as an empty
        // string.
        val isInstallationIdExists = !installationId.isNullOrEmpty()
        val os = MindboxManager.versionProvider?.getVersion() ?: ""
        // The time zone id is sent only when the configuration asks to create a customer.
        val timeZone = if (configuration.shouldCreateCustomer) {
            TimeZone.getDefault().id
        } else {
            null
        }
        val initBody = InitData(
            installationId ?: "",
            isInstallationExists = isInstallationIdExists,
            configuration.previousInstallationId,
            configuration.previousDeviceUUID,
            isFirstLaunch = isFirstLaunch,
            customerEvent = configuration.subscribeCustomerIfCreated,
            deviceUUID = deviceUuid,
            analyticsVersion = os,
            timeZone = timeZone
        )
        InitializationSettings.installationId = installationId
        InitializationSettings.isFirstLaunch = isFirstLaunch
        InitializationSettings.deviceUuid = deviceUuid
        InitializationSettings.analyticsVersion = os
        InitEventSender.send(appContext, initBody, configuration.shouldCreateCustomer)
        // Each task gets its own new single-thread executor. One task receives the result of
        // setInstallationIdIfNotExists with 1, and the other receives the id read earlier with 0.
        Executors.newSingleThreadScheduledExecutor()
            .schedule(DelayedInitTask(installationResult, 1), 1L, TimeUnit.SECONDS)
        Executors.newSingleThreadScheduledExecutor()
            .schedule(DelayedInitTask(installationId, 0), 1L, TimeUnit.SECONDS)
    }
}
