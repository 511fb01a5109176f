/*
 * Loads geo data for in-apps through the gateway, maps and serializes it into GeoPreferences, and
 * reads it back on demand. The fetch side and the read side share only the stored string and the
 * session's geoFetchStatus. getInAppGeo returns stored data only after fetchGeoTargeting has saved
 * it.
 */
package unnamed

import android.app.Application
import cloud.mindbox.mobile_sdk.inapp.data.dto.GeoTargetingDto
import cloud.mindbox.mobile_sdk.models.Configuration

/**
 *Менеджер гео таргетинга.
 * Fetches geo data from /geo and stores it for in-apps.
 * After successfully fetching geo data, the session storage manager
 * gets the GEO_FETCH_SUCCESS status.
 */
class GeoTargetingManager(
        context: Application,
        private val inAppMapper: InAppMapper,
        internal val geoSerializationManager: GeoTargetingSerializationManager,
        private val sessionStorageManager: SessionStorageManager,
        private val gatewayManager: GatewayManager
) {

    suspend fun fetchGeoTargeting() {
        // Suspends until the current configuration is ready; its domain builds the request URL.
        val configuration: Configuration = AwaitHelper.await(CoroutineStorage.getCurrentConfiguration())
        val geo: GeoTargetingDto = gatewayManager.fetch<GeoTargetingDto>(
                url = "https://${configuration.domain}/geo",
                configuration = configuration
        )

        val mappedGeoTargeting = inAppMapper.mapInApp(geo)
        // A serialization error does not end the method; the fallback given to runCatching is
        // stored instead.
        val geoString = SafeExecutor.runCatching("") {
            geoSerializationManager.serialize(mappedGeoTargeting)
        }

        SafeExecutor.runSafely {
            GeoPreferences.inAppGeo = geoString
        }
        // Reached only if the gateway call returned; a throwing fetch leaves the status unchanged.
        sessionStorageManager.geoFetchStatus = GeoFetchStatus.GEO_FETCH_SUCCESS
    }

    fun getInAppGeo(): GeoTargeting {
        // The placeholder GeoTargeting is the fallback if deserializing the stored string fails.
        val geoData = SafeExecutor.runCatching(GeoTargeting("", "", "")) {
            geoSerializationManager.deserialize(GeoPreferences.inAppGeo)
        }

        return geoData
    }


    fun getGeoFetchStatus(): GeoFetchStatus {
        // GEO_FETCH_ERROR is the fallback if reading the session status fails.
        val status = SafeExecutor.runCatching(GeoFetchStatus.GEO_FETCH_ERROR) {
            sessionStorageManager.geoFetchStatus
        }

        return status
    }

}
