package ru.dgis.sdk.map

import ru.dgis.sdk.Duration

/**
 * The event of the end of manual control of the map.
 */
class DirectMapControlEndEvent internal constructor(nativePtr: Long) : InputEvent(nativePtr) {
    /**
     * Creates new instance of the event of the end of manual control of the map with specified timestamp.
     * @param timestamp The moment when the event occurred. Represents [timePoint] number of time units since midnight jan 1 1970.
     */
    constructor(timestamp: Duration) : this(_constructor(timestamp))

    /**
     * _constructor creates the native event with the given timestamp and returns its handle.
     * Unlike the begin event, this type derives from InputEvent.
     */
    companion object {
        /**
         * Creates new instance of the event of the end of manual control of the map with specified timestamp.
         * @param timestamp The moment when the event occurred. Represents [timePoint] number of time units since midnight jan 1 1970.
         * @returns New instance of the event of the end of manual control of the map.
         */
        @JvmStatic
        private external fun _constructor(timestamp: Duration): Long
    }
}
