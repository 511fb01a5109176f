package unnamed

import android.location.Location
import android.location.LocationListener
import com.dorsaza.tanuki.core.model.LatLngModel

/**
 * [LocationListener], переводящий системные [Location] в [LatLngModel].
 *
 * При каждом новом местоположении логирует координаты с источником «Native»
 * через [LocationHelper.logLocation] и передаёт модель в [callback].
 *
 * @property callback Колбэк с полученными координатами.
 */
class LatLngListener(val callback: (LatLngModel) -> Unit) : LocationListener {
    /**
     * Оборачивает широту/долготу в [LatLngModel], логирует их и пробрасывает в [callback].
     *
     * @param location Полученное системное местоположение.
     */
    override fun onLocationChanged(location: Location) {
        // Only latitude and longitude are kept. Accuracy, altitude and time are dropped.
        val latLngModelResult = LatLngModel(location.latitude, location.longitude)
        val gmsClient = LocationHelper.lazyGmsClient
        LocationHelper.logLocation(
            "Native", latLngModelResult.lat, latLngModelResult.lon
        )

        // Logging runs before the callback, so the entry is written even if the callback throws.
        callback(latLngModelResult)
    }

}
