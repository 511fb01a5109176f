/*
 * Converts an image model into another form, chosen once by the constructor's type. Byte arrays
 * become a ByteBuffer, and plain file Uris become a File. An HttpUrl becomes its string, and an
 * Int resource id becomes an android.resource Uri. A name-based android.resource Uri becomes one
 * carrying the numeric id, and any other type parses a String. A case that does not apply gives
 * null.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl

class ImageModelConverter(val type: Int) {
    fun convert(data: Any, options: CoroutineDispatcher2): Any? {
        return when (type) {
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> (data as Uri).takeIf {
                !UriUtils.isAssetUri(it) && (it.scheme == null || it.scheme == ContentResolver.SCHEME_FILE)
                        && (it.path ?: "").startsWith('/') && it.pathSegments.firstOrNull() != null
            }?.let { File(it.path!!) }

            2 -> (data as HttpUrl).toString()

            3 -> (data as Number).toInt().getUri(options.context)

            4 -> (data as Uri).takeIf { it.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE }
                ?.resolveResourceUri(options.context)

            else -> Uri.parse(data as String)
        }
    }

    private fun Int.getUri(context: Context): Uri? {
        val resourceId = this
        return try {
            if (context.resources.getResourceEntryName(resourceId) != null) {
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + resourceId
            } else {
                null
            }
        } catch (e: Resources.NotFoundException) {
            null
        }?.let { Uri.parse(it) }
    }

    private fun Uri.resolveResourceUri(context: Context): Uri? {
        val uri = this
        if (uri.authority.isNullOrBlank() || uri.pathSegments.size != 2) {
            return null
        }

        val authority = uri.authority ?: ""
        val res = context.packageManager.getResourcesForApplication(authority)
        val type = uri.pathSegments[0]
        val name = uri.pathSegments[1]
        val id = res.getIdentifier(name, type, authority)
        // getIdentifier gives 0 for a name it cannot find, so this throws IllegalStateException
        // instead of returning null.
        check(id != 0) { "Invalid android.resource URI: $uri" }

        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$id")
    }
}
