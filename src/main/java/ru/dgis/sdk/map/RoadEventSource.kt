package ru.dgis.sdk.map

import java.util.EnumSet

import ru.dgis.sdk.Context

/**
 * Road Event source.
 */
class RoadEventSource internal constructor(nativePtr: NativePointer) : Source(nativePtr) {
    /**
     * Creates road events source for a map.
     *
     * @param context SDK [Context] instance.
     */
    constructor(context: Context) : this(_constructor(context))

    /**
     * Visible types of events.
     */
    var visibleEvents: EnumSet<RoadEventDisplayCategory>
        get() = _getVisibleEvents()
        set(value) = _setVisibleEvents(value)

    /**
     * Getter and setter both go straight to native code; no set is stored in Kotlin.
     */
    private external fun _getVisibleEvents(): EnumSet<RoadEventDisplayCategory>

    private external fun _setVisibleEvents(types: EnumSet<RoadEventDisplayCategory>)

    companion object {
        // Builds the native source from the context and returns the pointer the internal
        // constructor wraps.
        private external fun _constructor(context: Context): NativePointer
    }
}
