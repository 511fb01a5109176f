package ru.dgis.sdk.map

import ru.dgis.sdk.Duration

/**
 * Tilt input event with no center point. delta is a change in tilt, not an absolute angle.
 */
public class DirectMapTiltEvent : InputEvent {
    /**
     * Изменение наклона
     *
     * @property delta Дельта изменения наклона
     */
    public val delta: Float get() = _delta()

    /**
     * @param nativePtr Указатель на нативный объект.
     */
    public constructor(nativePtr: Long) : super(nativePtr)

    /**
     * @param delta Дельта изменения наклона
     * @param timestamp Время
     */
    public constructor(delta: Float, timestamp: Duration) : super(_constructor(delta, timestamp))

    private external fun _delta(): Float

    public companion object {
        /**
         * Static because it runs before the object exists.
         */
        @JvmStatic
        private external fun _constructor(delta: Float, timestamp: Duration): Long
    }
}
