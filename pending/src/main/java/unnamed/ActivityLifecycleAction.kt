/*
 * Runs one of two activity-lifecycle steps against a shared LifecycleHandler, chosen by
 * caseNumber. Case 0 handles an activity start. It compares the activity with the handler's stored
 * lastActivityName and lastIntent. When the intent changed, it records the new ones by running
 * case 1 through ContainerAdapter.runSafely. It then starts visit tracking when the handler
 * reports the intent as new. Any other case only records the activity's class name and intent.
 */
package unnamed

import android.app.Activity

internal class ActivityLifecycleAction(
    private val analyticsTracker: LifecycleHandler,
    private val activity: Activity,
    private val caseNumber: Int,
) : () -> Unit {

    override fun invoke() {
        when (caseNumber) {
            0 -> {
                AppLogger.log(analyticsTracker, "onActivityStarted. activity: ${activity.javaClass.simpleName}")
                activityStartedHook.invoke(activity)
                // Read before case 1 can overwrite lastActivityName, so this compares against the
                // previously recorded activity.
                val resumedSameActivity = analyticsTracker.lastActivityName == activity.javaClass.name
                val lastIntent = activity.intent
                val resumedFromDeepLink: Boolean
                if (analyticsTracker.lastIntent != lastIntent) {
                    ContainerAdapter.runSafely(ActivityLifecycleAction(analyticsTracker, activity, 1))
                    resumedFromDeepLink = if (lastIntent != null) {
                        analyticsTracker.isNewIntent(lastIntent.hashCode())
                    } else {
                        true
                    }
                } else {
                    resumedFromDeepLink = false
                }
                analyticsTracker.hasNewIntent = resumedFromDeepLink
                if (!analyticsTracker.skipNextVisit && resumedFromDeepLink) {
                    val currentIntent = activity.intent
                    ContainerAdapter.runSafely(VisitTrackingAction(analyticsTracker, currentIntent, resumedSameActivity))
                } else {
                    // Also reached when the intent is unchanged, so any pending skip is cleared by
                    // the next start.
                    analyticsTracker.skipNextVisit = false
                }
            }
            else -> {
                val name = activity.javaClass.name
                analyticsTracker.lastActivityName = name
                analyticsTracker.lastIntent = activity.intent
            }
        }
    }

}
