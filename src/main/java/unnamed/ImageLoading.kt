package unnamed

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * Shows the image at [url]: a path of the server's is taken from the app's image base URL, a full
 * address as it is. A null or blank url leaves the view as it was. [placeholder] shows while
 * loading and on failure; [cornerRadius] (px, 0 for none) rounds the image.
 */
fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int? = null, isFit: Boolean = true, cornerRadius: Int = 0) {
    if (url.isNullOrBlank()) {
        Timber.e(IllegalArgumentException("Incorrect path when loading image resource ($url)"))
        return
    }
    var request = Glide.with(this).load(imageAddress(url))
    if (placeholder != null) request = request.placeholder(placeholder).error(placeholder)
    if (isFit) request = request.fitCenter()
    if (cornerRadius > 0) request = request.transform(RoundedCorners(cornerRadius))
    request.into(this)
}

/** The form of loadImage whose callers name the address imageUrl. */
fun ImageView.loadImage(imageUrl: String?, @DrawableRes placeholder: Int? = null, isFit: Boolean = true, cornerRadius: Int = 0, @Suppress("UNUSED_PARAMETER") named: Unit = Unit) =
    loadImage(url = imageUrl, placeholder = placeholder, isFit = isFit, cornerRadius = cornerRadius)

/** The full address of an image: server paths are taken from the image base URL setting. */
fun imageAddress(url: String): String {
    if (url.contains("://") || url.startsWith("data:")) return url
    val settings = GlobalContext.getOrNull()?.getOrNull<SettingsStore>()
    val base = settings?.getImagesBaseUrl().takeIf { !it.isNullOrBlank() } ?: settings?.getBaseUrl().orEmpty()
    return base.trimEnd('/') + "/" + url.trimStart('/')
}
