/*
 * Map object whose road event is fetched from native code on every read of event.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.road_events.RoadEvent

class RoadEventMapObject internal constructor(nativePtr: NativePointer) : MapObject(nativePtr) {
    val event: RoadEvent
        get() = _event()

    private external fun _event(): RoadEvent

    companion object
}
