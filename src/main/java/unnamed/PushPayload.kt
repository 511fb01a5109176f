package unnamed

import android.net.Uri

/** What analytics reads from a push's deeplink: its title (the "title" parameter, else the last path segment). */
class PushPayload(val title: String?) {
    companion object {
        @JvmStatic
        fun fromDeeplink(deeplink: String?): PushPayload? {
            if (deeplink.isNullOrBlank()) return null
            val uri = Uri.parse(deeplink)
            return PushPayload(uri.getQueryParameter("title") ?: uri.lastPathSegment)
        }

        @JvmStatic
        fun parse(deeplink: String?): PushPayload? = fromDeeplink(deeplink)
    }
}
