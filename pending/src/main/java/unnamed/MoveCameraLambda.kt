package unnamed

import com.google.android.gms.maps.model.LatLng

/**
 * Waits [delayMillis], moves the camera to [location] and then moves it again, shifted in
 * latitude so that the focus screen point lands on [location].
 */
suspend fun Em.moveCamera(
    delayMillis: Long,
    location: LatLng?,
    zoom: Float,
) {
    delay(delayMillis)
    location?.let {
        val point = it.toGeoPoint()
        // The first move applies the zoom, so the projection below is read at the final camera.
        Em.moveCameraTo(this, point, zoom, 2)
        val cameraPoint = focusScreenPoint()
        // Without a focus point only the first move happens.
        val locationModified = cameraPoint?.let { screenPoint ->
            val localCameraPoint = map?.camera?.projection?.screenToMap(screenPoint)
            val currentLocation = map?.camera?.position?.let { cameraPosition ->
                LatLng(
                    cameraPosition.point.latitude.value,
                    cameraPosition.point.longitude.value,
                )
            }
            // Latitude gap between the focus point and the camera centre, with missing values
            // counted as 0; subtracting it puts the target under the focus point.
            val delta = (localCameraPoint?.latitude?.value ?: 0.0) - (currentLocation?.latitude ?: 0.0)
            LatLng(it.latitude - delta, it.longitude)
        }
        locationModified?.let { modifiedLocation ->
            val modifiedPoint = modifiedLocation.toGeoPoint()
            Em.moveCameraTo(this, modifiedPoint, zoom, 2)
        }
    }
}
