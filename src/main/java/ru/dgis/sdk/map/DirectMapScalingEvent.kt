package ru.dgis.sdk.map

import ru.dgis.sdk.Duration

/**
 * Scaling input event. zoomDelta is a change to the zoom, not a target zoom level.
 */
public class DirectMapScalingEvent : InputEvent {
    /**
     * Центр масштабирования DIRECT-событием.
     *
     * @property scalingCenter Центр масштабирования.
     */
    public val scalingCenter: ScreenPoint? get() = _scalingCenter()

    /**
     * Приращение зума.
     *
     * @property zoomDelta Приращение зума.
     */
    public val zoomDelta: Float get() = _zoomDelta()

    /**
     * @param nativePtr Указатель на нативный объект.
     */
    public constructor(nativePtr: Long) : super(nativePtr)

    /**
     * @param zoomDelta Приращение зума.
     * @param timestamp Время возникновения события.
     * @param scalingCenter Центр масштабирования.
     */
    public constructor(
        zoomDelta: Float,
        timestamp: Duration,
        scalingCenter: ScreenPoint? = null
    ) : super(_constructor(zoomDelta, timestamp, scalingCenter))

    /**
     * Properties are read from the native object on every access and are not cached here.
     */
    private external fun _scalingCenter(): ScreenPoint?
    private external fun _zoomDelta(): Float

    public companion object {
        /**
         * Static because it is evaluated as the super(...) argument, before this object exists,
         * and returns the pointer it wraps.
         */
        @JvmStatic
        private external fun _constructor(zoomDelta: Float, timestamp: Duration, scalingCenter: ScreenPoint?): Long
    }
}
