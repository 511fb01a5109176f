package ru.dgis.sdk.map

class CancelEvent internal constructor(nativePtr: NativeObjHandle) : Event(nativePtr) {
    /**
     * The public no-argument form obtains a fresh native handle first.
     */
    constructor() : this(_constructor())

    public companion object {
        // Native entry point lives as a static method on CancelEvent.
        @JvmStatic
        private external fun _constructor(): NativeObjHandle
    }
}
