/*
 * Wraps the places API as a repository running on the IO dispatcher, where each search emits the
 * API result once as a flow.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class AddressSearchSource(
    private val api: PlacesApi
) : BaseRepository(Dispatchers.IO) {
    override fun search(query: String, requestContext: RequestContext) = flow {
        emit(api.search(query))
    }

    companion object {
        /**
         * Shared policy: stale-while-revalidate after 1 second, expiry after 30 minutes.
         */
        val cachePolicy = CachePolicy2(
            staleWhileRevalidate = 1.seconds,
            expire = 30.minutes,
        )
    }
}
