package ru.dgis.sdk.map

/**
 * Событие обозначающее окончание непрерывной последовательности смещения карты.
 */
class MapShiftEndEvent constructor(nativePtr: Long) : Event(nativePtr) {
    /**
     * The event has no fields; the native side allocates it and returns its pointer.
     */
    constructor() : this(_constructor())

    companion object {
        @JvmStatic
        private external fun _constructor(): Long
    }
}
