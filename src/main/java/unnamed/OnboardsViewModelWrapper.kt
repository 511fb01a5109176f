package unnamed

import android.net.Uri
import android.util.DisplayMetrics
import android.view.View

/**
 * The DivKit onboarding's action handler: its card's close action (`onboards://close`, the skip and the last
 * page's button) ends the onboarding as the native one's close button does, through the screen's refresh event,
 * which routes the user on.
 */
class OnboardsViewModelWrapper(private val fragment: BaseDivFragment) : ViewActionHandler() {
    override fun handleAction(url: Uri, view: View): Boolean {
        if (url.scheme != "onboards" || url.host != "close") return false
        fragment.delegate.refreshEvent.setValue(Unit)
        return true
    }
}

/** Pixels as density-independent pixels (0 when there are none). */
fun Int?.pixelsToDp(metrics: DisplayMetrics): Int = ((this ?: 0) / metrics.density).toInt()
