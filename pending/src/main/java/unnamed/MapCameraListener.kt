package unnamed

import com.google.android.gms.maps.model.LatLng
import com.dorsaza.tanuki.ui.view.CustomMarkerView
import ru.alneria.sdk.map.CameraState
import ru.alneria.sdk.map.RenderedObjectInfo
import timber.log.Timber

/**
 * case picks the role: 0 handles tap results, any other value handles camera states.
 */
class MapCameraListener(
    private val owner: MapController,
    private val case: Int
) :
    Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (case) {
            0 -> {
                (arg as List<RenderedObjectInfo>).filter { it.item.item.userData != null }
                    .firstOrNull()?.let {
                        owner.onObjectTapped(it)
                        Timber.f("camera onTap - ${it.item.item.userData}")
                    }
            }

            else -> {
                val state = arg as CameraState
                Timber.f("camera state - $state")
                // Branches on the CameraState ordinal: 0 and 1 are treated alike, 2 is ignored, 3
                // settles the camera. Reordering that enum changes this mapping.
                when (state.ordinal) {
                    0, 1 -> {
                        ((owner.cameraViewModelLazy as LazyHolder).value as MapCameraViewModel).moveJob?.cancel(null)
                        owner.markerLayer().updateJob?.cancel(null)
                        owner.markerView()?.setState(CustomMarkerView.MarkerState.FLY)
                        val getItemController = (owner.profileViewModelLazy as LazyHolder).value as ProfileViewModel2
                        getItemController.zoneStatus.update(ZoneStatus.FLY)
                    }

                    3 -> {
                        // Any null in the center-to-map chain skips the animation, but the marker
                        // state below is still set.
                        val screenPoint = owner.centerPoint()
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
                            ((owner.cameraViewModelLazy as LazyHolder).value as MapCameraViewModel).animateTo(it, 1000L)
                            owner.markerLayer().centerOn(it, 1000L)
                        }
                        if (((owner.userViewModelLazy as LazyHolder).value as UserViewModel).hasAvatar()) {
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
