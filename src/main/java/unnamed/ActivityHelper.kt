package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.dorsaza.tanuki.ui.main.MainActivity

/** What the screens ask of their host activity: closing it, the app's loader, the store page. */
object ActivityHelper {

    /** Finishes [activity] after [delayMillis] (at once for 0). */
    fun close(activity: Activity, delayMillis: Long) {
        if (delayMillis <= 0L) activity.finish()
        else Handler(Looper.getMainLooper()).postDelayed({ activity.finish() }, delayMillis)
    }

    /** Shows or hides MainActivity's loader; another host has none. */
    fun setLoading(activity: Activity, isLoading: Boolean) {
        (activity as? MainActivity)?.setLoadingVisible(isLoading)
    }

    /** Opens the app's page in the store app, or in the browser where there is none. */
    fun openPlayStore(activity: Activity) {
        val id = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }
}
