package ru.dgis.sdk.map

/**
 * Событие начала промежутка смещения карты.
 *
 * @param direction Направление смещения.
 */
class MapShiftBeginEvent constructor(nativePtr: Long) : Event(nativePtr) {
    /**
     * The native event is created first, and its pointer is passed to the primary constructor.
     */
    constructor(inDirection: MapShiftDirection) : this(_constructor(inDirection))

    /**
     *   Возвращает направление смещения.
     */
    val direction: MapShiftDirection
        get() = _direction()

    companion object {
        @JvmStatic
        private external fun _constructor(inDirection: MapShiftDirection): Long
    }

    private external fun _direction(): MapShiftDirection
}
