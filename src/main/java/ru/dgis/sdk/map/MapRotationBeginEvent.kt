package ru.dgis.sdk.map

/**
 * Событие начала промежутка поворота карты.
 *
 * @param direction Направление вращения: [MapRotationDirection.CLOCKWISE] или [MapRotationDirection.COUNTERCLOCKWISE].
 */
class MapRotationBeginEvent constructor(nativePtr: Long) : Event(nativePtr) {
    /**
     * The native event is created first, and its pointer is passed to the primary constructor.
     */
    constructor(inDirection: MapRotationDirection) : this(_constructor(inDirection))

    /**
     *   Возвращает направление вращения.
     */
    val direction: MapRotationDirection
        get() = _direction()

    companion object {
        @JvmStatic
        private external fun _constructor(inDirection: MapRotationDirection): Long
    }

    /**
     * The direction is read from the native object on every access.
     */
    private external fun _direction(): MapRotationDirection
}
