/*
 * Wraps a native road event manager. The public constructor gets a native pointer from
 * _constructor for the given SDK Context, and each create method submits a new event of one kind
 * at a location through native code, returning a Future of AddEventResult. Accident, road works
 * and other events also take the affected lanes, while camera, comment and restriction events take
 * only a location and a description.
 */
package ru.dgis.sdk.road_events

import java.util.EnumSet
import ru.dgis.sdk.Context
import ru.dgis.sdk.Future
import ru.dgis.sdk.NativeObject
import ru.dgis.sdk.coordinates.GeoPoint

class RoadEventManager internal constructor(nativePtr: Long): NativeObject(nativePtr) {
    @Suppress("deprecation")
    public constructor(context: Context): this(_constructor(context))

    private companion object {
        @JvmStatic
        private external fun _constructor(
            context: Context
        ): Long
    }

    public external fun createAccident(
        location: GeoPoint,
        lanes: EnumSet<Lane>,
        description: String
    ): Future<AddEventResult>

    public external fun createRoadWorks(
        location: GeoPoint,
        lanes: EnumSet<Lane>,
        description: String
    ): Future<AddEventResult>

    public external fun createCamera(
        location: GeoPoint,
        description: String
    ): Future<AddEventResult>

    public external fun createComment(
        location: GeoPoint,
        description: String
    ): Future<AddEventResult>

    public external fun createRoadRestriction(
        location: GeoPoint,
        description: String
    ): Future<AddEventResult>

    public external fun createOther(
        location: GeoPoint,
        lanes: EnumSet<Lane>,
        description: String
    ): Future<AddEventResult>
}
