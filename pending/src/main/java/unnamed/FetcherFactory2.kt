/*
 * Builds an HttpFetcher only for Uris whose scheme is exactly "http" or "https" and returns null
 * otherwise. A non-Uri input fails the cast with a ClassCastException.
 */
package unnamed

import android.net.Uri

class FetcherFactory2(
    val callFactory: LazyValue,
    val cacheFactory: LazyValue,
    val cacheEnabled: Boolean
) : Provider2 {

    override fun create(data: Any, options: CoroutineDispatcher2): Fetcher? {
        val uri = data as Uri
        return if (uri.scheme == "http" || uri.scheme == "https") {
            HttpFetcher(uri.toString(), options, callFactory, cacheFactory, cacheEnabled)
        }
        else null
    }
}
