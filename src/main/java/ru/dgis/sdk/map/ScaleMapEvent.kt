package ru.dgis.sdk.map

/**
 * Thin wrapper over a native event; both properties are read back from native code on every
 * access.
 */
class ScaleMapEvent(
    nativePtr: Long,
) : Event(nativePtr) {
    /**
     * Creates the native event first, then hands its pointer to the primary constructor.
     */
    constructor(
        zoomDelta: Float,
        scalingCenter: ScreenPoint? = null,
    ) : this(_constructor(zoomDelta, scalingCenter))

    /**
     * Specifies the point where the map should be scaled relative to.
     * In other words, this relative point should remain in the same position on the screen after scaling the map.
     */
    val scalingCenter: ScreenPoint?
        get() = _scalingCenter()

    /**
     * Map zoom difference, caused by scaling.
     */
    val zoomDelta: Float
        get() = _zoomDelta()

    private external fun _zoomDelta(): Float

    private external fun _scalingCenter(): ScreenPoint?

    companion object {
        // Static so native code can build the event before any instance exists.
        @JvmStatic
        private external fun _constructor(
            zoomDelta: Float,
            scalingCenter: ScreenPoint?,
        ): Long
    }
}
