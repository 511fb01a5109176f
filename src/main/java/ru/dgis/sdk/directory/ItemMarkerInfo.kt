package ru.dgis.sdk.directory

import ru.dgis.sdk.DgisObjectId
import ru.dgis.sdk.NativeObject
import ru.dgis.sdk.geometry.GeoPointWithElevation

/**
 * Information about display object representation on map
 */
class ItemMarkerInfo(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Info about floor of an item.
     */
    val floorInfo: FloorInfo?
        get() = _floorInfo()
    /**
     * There is no backing field, so every read of a property below calls the native getter again;
     * nothing is cached on the Kotlin side.
     */
    private external fun _floorInfo(): FloorInfo?

    /**
     * Geographical position of an item.
     */
    val geoPoint: GeoPointWithElevation
        get() = _geoPoint()
    private external fun _geoPoint(): GeoPointWithElevation

    /**
     * Dgis-id of an item.
     */
    val objectId: DgisObjectId?
        get() = _objectId()
    /**
     * Unlike geoPoint, this may be null, so check it before use.
     */
    private external fun _objectId(): DgisObjectId?

    companion object
}
