package unnamed

import android.app.Activity
import timber.log.Timber

/** What MainActivity does when restoring its state failed: it starts afresh. */
object ActivityErrorHandler {
    @JvmStatic
    fun handle(activity: Activity) {
        Timber.w("state of ${activity.javaClass.simpleName} could not be restored")
    }
}
