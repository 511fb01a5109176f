package ru.dgis.sdk.map

/**
 * The event of the beginning of manual control of the map.
 */
class DirectMapControlBeginEvent internal constructor(nativePtr: Long) : Event(nativePtr) {
    /**
     * Creates new instance of the event of the beginning of manual control of the map.
     */
    constructor() : this(_constructor())

    /**
     * _constructor creates the native event and returns its handle. The public no-argument
     * constructor passes that handle to the primary one.
     */
    companion object {
        /**
         * Creates new instance of the event of the beginning of manual control of the map.
         * @returns New instance of the event of the beginning of manual control of the map.
         */
        @JvmStatic
        private external fun _constructor(): Long
    }
}
