/*
 * One callback type serves two map events, picked by case. Case 0 receives rendered objects from a
 * tap and forwards the first one with user data to the fragment; any other case receives a camera
 * state. For camera states, ordinals 0 and 1 cancel pending camera and marker moves and switch the
 * marker and screen state to FLY. Ordinal 3 re-targets the camera and marker to the map point
 * under the screen center, and ordinal 2 does nothing.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import com.dorsaza.tanuki.ui.view.CustomMarkerView
import ru.dgis.sdk.map.CameraState
import ru.dgis.sdk.map.RenderedObjectInfo
import timber.log.Timber

class MapCameraListener(
    private val owner: BaseMapFragment,
    private val case: Int
) :
    Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (case) {
            0 -> {
                (arg as List<RenderedObjectInfo>).filter { it.item.item.userData != null }
                    .firstOrNull()?.let {
                        owner.onObjectTapped(it)
                        Timber.d("camera onTap - ${it.item.item.userData}")
                    }
            }

            else -> {
                val state = arg as CameraState
                Timber.d("camera state - $state")
                when (state.ordinal) {
                    0, 1 -> {
                        ((owner.cameraViewModelLazy as Lazy<*>).value as MapViewModel).moveJob?.cancel(null)
                        owner.markerLayer().updateJob?.cancel(null)
                        owner.markerView()?.setState(CustomMarkerView.MarkerState.FLY)
                        ((owner.profileViewModelLazy as Lazy<*>).value as BrandViewModel).screenState.value = ZoneStatus.FLY
                    }

                    3 -> {
                        val screenPoint = owner.centerPoint()
                        // target stays null when the center point, map, camera, projection or
                        // converted point is missing; then nothing animates, but the marker state
                        // is still set below.
                        var target: LatLng? = null
                        if (screenPoint != null) {
                            val map = owner.map
                            val camera = map?.camera
                            val projection = camera?.projection
                            val geoPoint = projection?.screenToMap(screenPoint)
                            if (geoPoint != null) {
                                target = LatLng(geoPoint.latitude.value, geoPoint.longitude.value)
                            }
                        }
                        target?.let {
                            ((owner.cameraViewModelLazy as Lazy<*>).value as MapViewModel).animateTo(it, 1000L)
                            owner.markerLayer().onLocationChanged(it, 1000L)
                        }
                        if (((owner.userViewModelLazy as Lazy<*>).value as UserViewModel).hasAvatar()) {
                            owner.markerView()?.setState(CustomMarkerView.MarkerState.AVATAR)
                        } else {
                            owner.markerView()?.setState(CustomMarkerView.MarkerState.LANDED)
                        }
                    }

                    2 -> {}

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
