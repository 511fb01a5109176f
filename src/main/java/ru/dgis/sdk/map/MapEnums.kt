package ru.dgis.sdk.map

/** How the camera moves to a new position that a controller gives it. */
enum class TransitionType {
    SMOOTH,
    INSTANT
}

/** Whether the map draws into a SurfaceView or a TextureView. */
enum class MapRenderMode {
    SURFACE,
    TEXTURE
}

/** The direction of a map shift gesture. */
enum class MapShiftDirection {
    HORIZONTAL,
    VERTICAL,
    ANY
}

/** The tilt the camera takes at each zoom. */
interface ZoomToTiltRelation {
    fun zoomToTilt(zoom: StyleZoom): Tilt
}
