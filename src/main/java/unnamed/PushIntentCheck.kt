package unnamed

import android.content.Context
import android.content.Intent

/** Whether the intent that opened the activity came from a push message: it carries a "push_url". */
class PushIntentCheck(
    private val tracker: AnalyticsTracker,
    private val intent: Intent,
    private val context: Context,
    private val kind: Int
) : () -> Boolean {
    override fun invoke(): Boolean = intent.hasExtra("push_url")
}
