package ru.dgis.sdk.map

/**
 * Событие начала промежутка увеличения/уменьшения масштаба карты.
 *
 * @param direction Направление масштабирования: [MapScalingDirection.ZOOM_IN] или [MapScalingDirection.ZOOM_OUT].
 */
class MapScalingBeginEvent constructor(nativePtr: Long) : Event(nativePtr) {
    /**
     * The native event is created first, and its pointer is passed to the primary constructor.
     */
    constructor(inDirection: MapScalingDirection) : this(_constructor(inDirection))

    /**
     *   Возвращает направление масштабировани.
     */
    val direction: MapScalingDirection
        get() = _direction()

    companion object {
        @JvmStatic
        private external fun _constructor(inDirection: MapScalingDirection): Long
    }

    /**
     * The direction is read from the native object on every access.
     */
    private external fun _direction(): MapScalingDirection
}
