/*
 * Refreshes the app's push registration. It takes a token (passed in or fetched) and reads whether
 * notifications are enabled. When either differs from the stored copy, it writes new app info to
 * the database and then saves the new values, so repeated calls with unchanged state do nothing.
 */
package unnamed

import android.content.Context
import cloud.mindbox.mobile_sdk.models.UpdateData
import kotlinx.coroutines.withContext

internal suspend fun updatePushToken(
    pushToken: String?,
    context: Context,
    sdk: SdkFacade,
) {
    // Only a null argument triggers a fetch, and an empty string is kept and counted as
    // unavailable below.
    val receivedPushToken = pushToken ?: withContext(SdkFacade.coroutineScope.coroutineContext) {
        FetchTokenUseCase(context).run()
    }
    val isTokenAvailable = !receivedPushToken.isNullOrEmpty()

    val isNotificationEnabled = NotificationHelper.isNotificationsEnabled(context)

    sdk.logD(
        "updateAppInfo. isTokenAvailable: $isTokenAvailable, " +
            "pushToken: $receivedPushToken, " +
            "isNotificationEnabled: $isNotificationEnabled, " +
            "old isNotificationEnabled: ${PreferencesRepository.getNotificationsEnable()}",
    )
    // Because && binds tighter than ||, an unchanged token with a toggled notification setting
    // still triggers an update.
    if (isTokenAvailable && receivedPushToken != PreferencesRepository.getPushToken() ||
        isNotificationEnabled != PreferencesRepository.getNotificationsEnable()
    ) {
        // If the fetch also returned null, the stored token is sent, or an empty string when none
        // is stored.
        val pushTokenForUpdate =
            receivedPushToken ?: PreferencesRepository.getPushToken() ?: ""
        val installationId = PreferencesRepository.getInstallationId()
        val timeZoneOffset = PreferencesRepository.getTimeZoneOffsetSync()
        val pushProvider = SdkFacade.pushServiceHandler?.getShortNameOfPushProvider()
        val updateData = UpdateData(
            pushTokenForUpdate,
            isTokenAvailable,
            isNotificationEnabled,
            installationId,
            timeZoneOffset,
            pushProvider ?: "",
        )
        // Preferences are written only after this call returns, so if it throws, the stored values
        // stay old and the next call detects the difference again.
        DatabaseRepository.updateAppInfo(context, updateData)
        PreferencesRepository.setNotificationsEnable(isNotificationEnabled)
        PreferencesRepository.setPushToken(receivedPushToken)
    }
}
