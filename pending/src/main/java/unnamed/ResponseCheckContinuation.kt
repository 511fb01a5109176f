/*
 * Runs a block on a fetch response only for 2xx or 304 status codes; other codes throw
 * HttpException.
 */
package unnamed

import coil3.network.HttpException
import java.net.HttpURLConnection

suspend fun <R> FetchResponse.checkResponse(block: suspend FetchResponse.() -> R): R {
    if (code !in 200..299 && code != HttpURLConnection.HTTP_NOT_MODIFIED) {
        throw HttpException("HTTP $code")
    }
    return this.block()
}
