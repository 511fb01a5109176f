package ru.dgis.sdk.map

/**
 * Событие обозначающее окончание непрерывной последовательности вращения карты.
 */
class MapRotationEndEvent constructor(nativePtr: Long) : Event(nativePtr) {
    /**
     * The event has no fields; the native side allocates it and returns its pointer.
     */
    constructor() : this(_constructor())

    companion object {
        @JvmStatic
        private external fun _constructor(): Long
    }
}
