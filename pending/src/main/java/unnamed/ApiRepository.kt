/*
 * Holds an API client and two separate track-response caches, both built with null.
 */
package unnamed

import com.dorsaza.tanuki.data.network.ApiInterface

public class ApiRepository(val api: ApiInterface) : ApiCallHelper() {

    private val cache = CacheMap<TrackResponse>(null)
    private val radioCache = CacheMap<TrackResponse>(null)
}
