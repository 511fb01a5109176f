/*
 * Picks one of two jobs by kind. With kind 0 the argument is a location model: both the 2GIS and
 * Google map cameras move to it at the zoom held in scale, and the coordinates are cached. With
 * any other kind the argument is a frame timestamp for a FrameAnimator. The first unpaused frame
 * sets the start time, elapsed time is divided by scale, and the frame is advanced.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import com.dorsaza.tanuki.core.model.LatLngModel
import com.dorsaza.tanuki.core.model.toLocation
import ru.dgis.sdk.coordinates.GeoPoint
import timber.log.Timber

class CameraUpdateHandler(
    @JvmField val scale: Float,
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {

            0 -> {
                val customZoom = scale
                val latLng = value as LatLngModel
                val tempLocation = latLng.toLocation()
                val mapManager = target as MapController

                Timber.a.f("camera setDeviceLocation - $tempLocation")

                // A null location is only logged; no camera moves and nothing is cached.
                if (tempLocation != null) {
                    // The 2GIS camera moves first, then the Google camera, then the cache is
                    // written. An IllegalStateException at any step is logged and the remaining
                    // steps are skipped.
                    try {
                        MapController.moveDgisCamera(
                            mapManager,
                            GeoPoint(tempLocation.latitude, tempLocation.longitude),
                            customZoom,
                            2
                        )
                        MapController.moveGoogleCamera(
                            mapManager,
                            LatLng(tempLocation.latitude, tempLocation.longitude),
                            customZoom,
                            2
                        )

                        LocationCache.INSTANCE.save(
                            tempLocation.latitude,
                            tempLocation.longitude
                        )
                    } catch (e: IllegalStateException) {
                        Timber.a.e(e)
                    }
                }
            }

            else -> {
                val frameTime = value as Long
                val game = target as FrameAnimator

                // While paused nothing happens: the start time stays unset and no frame is
                // advanced.
                if (!((game.pausedState as ObservableState).getValue() as Boolean)) {
                    val animationScheduler = game.startTimeState

                    // Long.MIN_VALUE marks an unset start, so the first unpaused frame becomes the
                    // start and the owner is marked running.
                    if (animationScheduler.getLongValue() == Long.MIN_VALUE) {
                        animationScheduler.setLongValue(frameTime)
                        (game.owner.runningState as ObservableState).setValue(true)
                    }

                    var deltaTime = frameTime - animationScheduler.getLongValue()
                    val timeScale = scale

                    // Elapsed time is divided by scale and rounded, so 1000 with scale 2.0 gives
                    // 500. A zero scale keeps the raw delta, and advanceFrame then gets true as
                    // its flag.
                    deltaTime = if (timeScale != 0.0f) {
                        DpUtils.roundToLong(deltaTime.toDouble() / timeScale)
                    } else {
                        deltaTime
                    }

                    game.playTimeState.setLongValue(deltaTime)
                    game.advanceFrame(deltaTime, timeScale == 0.0f)
                }
            }
        }
    }
}
