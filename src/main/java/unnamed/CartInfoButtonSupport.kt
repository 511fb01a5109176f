package unnamed

import android.content.res.Resources
import android.widget.ImageView
import androidx.core.view.isVisible
import timber.log.Timber

/** dp to px on the device's screen. */
val Int.px: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun CharSequence?.isNotNullOrBlank(): Boolean = !isNullOrBlank()

/** A colour as the server writes it ("1E2A3A", "#1E2A3A") in the "#RRGGBB" form that Color.parseColor reads. */
fun String.normalizeColor(): String = trim().let { if (it.startsWith("#")) it else "#$it" }

fun reportError(e: Throwable) = Timber.e(e)

/** Shows the image at [path], or hides the view when there is none. */
fun ImageView.bind(path: String?) {
    isVisible = !path.isNullOrBlank()
    if (!path.isNullOrBlank()) loadImage(path)
}
