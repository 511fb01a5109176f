package ru.dgis.sdk.map

import ru.dgis.sdk.Duration
import ru.dgis.sdk.coordinates.Bearing

/**
 * Rotation input event wrapping a native object. Both constructors end with InputEvent holding a
 * native pointer. The second one creates that object from the given values.
 */
public class DirectMapRotationEvent : InputEvent {
    /**
     * Угол поворота карты.
     *
     * @property bearingDelta Изменение угла карты.
     */
    public val bearingDelta: Bearing get() = _bearingDelta()

    /**
     * Точка экрана, относительно которой поворачивается карта.
     *
     * @property rotationCenter Центр вращения.
     */
    public val rotationCenter: ScreenPoint? get() = _rotationCenter()

    /**
     * @param nativePtr Указатель на нативный объект.
     */
    public constructor(nativePtr: Long) : super(nativePtr)

    /**
     * @param bearingDelta Изменение угла карты.
     * @param timestamp Время возникновения события.
     * @param rotationCenter Точка экрана, относительно которой поворачивается карта.
     */
    public constructor(
        bearingDelta: Bearing,
        timestamp: Duration,
        rotationCenter: ScreenPoint? = null
    ) : super(_constructor(bearingDelta, timestamp, rotationCenter))

    /**
     * Each property read calls into native code, so nothing is cached on the Kotlin side.
     */
    private external fun _bearingDelta(): Bearing
    private external fun _rotationCenter(): ScreenPoint?

    public companion object {
        // Runs inside the super(...) argument before the instance exists, so it must live in the
        // companion. A null rotationCenter is passed through as is.
        @JvmStatic
        private external fun _constructor(bearingDelta: Bearing, timestamp: Duration, rotationCenter: ScreenPoint?): Long
    }
}
