package unnamed

import android.content.Intent

/** Reports a push message that reopened the activity. */
class PushIntentHandler(
    private val tracker: AnalyticsTracker,
    private val kind: Int,
    private val intent: Intent
) : () -> Unit {
    override fun invoke() {
        intent.getStringExtra("push_url")?.let { AppLogger.log(tracker, "push opened: $it") }
    }
}
