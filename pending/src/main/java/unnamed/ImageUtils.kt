/*
 * Shared helpers for image loading: a default bitmap config, empty headers, quiet closing, MIME
 * lookup from a URL, a per-view request manager, asset-URI detection and size resolution.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import android.widget.ImageView
import com.dorsaza.tanuki.R
import java.io.Closeable
import okhttp3.Headers

/**
 * Hardware bitmaps need API 26 (O), so older devices fall back to ARGB_8888.
 */
val BITMAP_CONFIG = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888
val EMPTY_HEADERS = Headers.Builder().build()

/**
 * Runtime exceptions are rethrown; only checked exceptions from close() are swallowed.
 */
fun closeQuietly(closeable: Closeable) {
    try {
        closeable.close()
    } catch (e: RuntimeException) {
        throw e
    } catch (_: Exception) {}
}

fun getMimeType(mimeTypeMap: MimeTypeMap, url: String?): String? {
    if (url.isNullOrBlank()) return null

    val extension = url
        .substringBeforeLast('#')
        .substringBeforeLast('?')
        .substringAfterLast('/')
        .substringAfterLast('.', missingDelimiterValue = "")

    return mimeTypeMap.getMimeTypeFromExtension(extension)
}

/**
 * The tag is checked first without a lock, then again inside synchronized(imageView), so
 * concurrent callers get one manager that is registered as the attach listener only once.
 */
fun getRequestManager(imageView: ImageView) =
    imageView.getTag(R.id.coil_request_manager) as? ViewRequestManager ?:
    synchronized(imageView) {
        imageView.getTag(R.id.coil_request_manager) as? ViewRequestManager ?:
        ViewRequestManager(imageView).also {
            imageView.addOnAttachStateChangeListener(it)
            imageView.setTag(R.id.coil_request_manager, it)
        }
    }

fun isAndroidAssetUri(uri: Uri): Boolean {
    return uri.scheme.equals("file") && uri.pathSegments.firstOrNull() == "android_asset"
}

/**
 * Pixel dimensions pass through; any other dimension maps to Int.MIN_VALUE for FILL and
 * Int.MAX_VALUE for FIT.
 */
fun resolveSize(dimension: SizeDimension, scale: Scale): Int {
    return when (dimension) {
        is PixelDimension -> dimension.px
        else -> when (scale) {
            Scale.FILL -> Int.MIN_VALUE
            Scale.FIT -> Int.MAX_VALUE
        }
    }
}
