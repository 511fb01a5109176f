package ru.dgis.sdk.map

/**
 * Event for rotating the map to the north.
 */
class RotateMapToNorthEvent internal constructor(nativePtr: NativePointer) : Event(nativePtr) {
    /**
     * Allocates a new native event on each call; takes no parameters.
     */
    constructor() : this(_constructor())

    companion object {
        private external fun _constructor(): NativePointer
    }
}
