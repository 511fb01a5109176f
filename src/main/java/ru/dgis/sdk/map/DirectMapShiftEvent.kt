package ru.dgis.sdk.map

import ru.dgis.sdk.Duration

/**
 * Shift input event. Unlike the rotation and scaling events, both the shift and the destination
 * point are required and non-null.
 */
public class DirectMapShiftEvent : InputEvent {
    /**
     * Смещение экрана.
     *
     * @property screenShift Смещение.
     */
    public val screenShift: ScreenShift get() = _screenShift()

    /**
     * Точка экрана, куда будет смещена карта.
     *
     * @property shiftedPoint Точка назначения.
     */
    public val shiftedPoint: ScreenPoint get() = _shiftedPoint()

    /**
     * @param nativePtr Указатель на нативный объект.
     */
    public constructor(nativePtr: Long) : super(nativePtr)

    /**
     * @param screenShift Смещение экрана.
     * @param shiftedPoint Точка экрана, куда будет смещена карта.
     * @param timestamp Время возникновения события.
     */
    public constructor(
        screenShift: ScreenShift,
        shiftedPoint: ScreenPoint,
        timestamp: Duration
    ) : super(_constructor(screenShift, shiftedPoint, timestamp))

    /**
     * Read from the native object on every access.
     */
    private external fun _screenShift(): ScreenShift
    private external fun _shiftedPoint(): ScreenPoint

    public companion object {
        /**
         * Called inside the super(...) argument before the instance exists, which is why it sits
         * in the companion.
         */
        @JvmStatic
        private external fun _constructor(
            screenShift: ScreenShift,
            shiftedPoint: ScreenPoint,
            timestamp: Duration
        ): Long
    }
}
