/*
 * Wraps a PushActivationActivity so the suspend run hands it to AnalyticsTracker.processActivity.
 */
package unnamed

import cloud.mindbox.mobile_sdk.inapp.presentation.actions.PushActivationActivity

internal class PushActivationCoroutine(private val activity: PushActivationActivity) {
    suspend fun run() {
        AnalyticsTracker.processActivity(activity)
    }
}
