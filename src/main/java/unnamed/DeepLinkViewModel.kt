package unnamed

import android.app.Activity
import android.net.Uri
import com.dorsaza.tanuki.R

/**
 * Opens the app's links: a link whose path names a screen of the navigation graph goes out on
 * [navigationEvents] for MainActivity to navigate; [activityBinding] holds the resumed activity.
 */
class DeepLinkViewModel : BaseViewModel() {
    val navigationEvents = CacheMap<Any?>()
    val activityBinding = ActivityBinding()

    fun openUrl(url: String) {
        val screen = Uri.parse(url).lastPathSegment ?: return
        if (screen == "splash") navigationEvents.postValue(R.id.splashFragment)
    }

    class ActivityBinding {
        var activity: Activity? = null
            private set

        fun bind(activity: Activity) {
            this.activity = activity
        }
    }
}
