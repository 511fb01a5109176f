package unnamed

import android.content.res.Configuration
import android.net.Uri

class UriCacheKeyGenerator : KeyGenerator<Uri> {

    /**
     * Light and dark variants of a resource get separate keys; in night mode the suffix is "-32".
     */
    override fun cacheKey(data: Uri, holder: CoroutineDispatcher2): String {
        return if (data.scheme == "android.resource") {
            // Resource URIs also carry the current night mode in the key.
            "$data-${holder.context.getResources().getConfiguration().uiMode.and(Configuration.UI_MODE_NIGHT_MASK)}"
        } else {
            data.toString()
        }
    }
}
