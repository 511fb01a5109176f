/*
 * Exposes a directory object's data that lives on the native side and is reached through JNI. Each
 * public property has a custom getter that calls a matching private external function. No value is
 * stored in a Kotlin field, so every read is a new native call. Scalar properties may return null,
 * while the list properties return lists that can be empty. formattedAddress is the only public
 * member called directly as an external function, and its output depends on the FormattingType
 * passed in.
 */
package ru.dgis.sdk.directory

import ru.dgis.sdk.DgisObjectId
import ru.dgis.sdk.Duration
import ru.dgis.sdk.LevelId
import ru.dgis.sdk.NativeObject
import ru.dgis.sdk.geometry.GeoPointWithElevation

/**
 * The internal constructor limits creation to this module, which passes the native pointer on to
 * NativeObject.
 */
class DirectoryObject internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    private external fun _id(): (DgisObjectId)?
    private external fun _attributes(): List<Attribute>
    private external fun _contextAttributes(): List<Attribute>
    private external fun _address(): (Address)?
    private external fun _types(): List<ObjectType>
    private external fun _title(): String
    private external fun _titleAddition(): String
    private external fun _subtitle(): String
    private external fun _markerPosition(): (GeoPointWithElevation)?
    private external fun _buildingLevels(): (BuildingLevels)?
    private external fun _levelId(): (LevelId)?
    private external fun _buildingEntrances(): List<EntranceInfo>
    private external fun _workStatus(): (WorkStatus)?
    private external fun _timeZoneOffset(): (Duration)?
    private external fun _parkingInfo(): (ParkingInfo)?
    private external fun _reviews(): (Reviews)?
    private external fun _openingHours(): (OpeningHours)?
    private external fun _contactInfos(): List<ContactInfo>
    /**
     * These getters have no backing field, so reading a property twice makes two native calls.
     * Keep the result in a local when you use it more than once.
     */
    val id: (DgisObjectId)?
        get() = _id()
    val attributes: List<Attribute>
        get() = _attributes()
    val contextAttributes: List<Attribute>
        get() = _contextAttributes()
    val address: (Address)?
        get() = _address()
    val types: List<ObjectType>
        get() = _types()
    val title: String
        get() = _title()
    val titleAddition: String
        get() = _titleAddition()
    val subtitle: String
        get() = _subtitle()
    val markerPosition: (GeoPointWithElevation)?
        get() = _markerPosition()
    val buildingLevels: (BuildingLevels)?
        get() = _buildingLevels()
    val levelId: (LevelId)?
        get() = _levelId()
    val buildingEntrances: List<EntranceInfo>
        get() = _buildingEntrances()
    val workStatus: (WorkStatus)?
        get() = _workStatus()
    val timeZoneOffset: (Duration)?
        get() = _timeZoneOffset()
    val parkingInfo: (ParkingInfo)?
        get() = _parkingInfo()
    val reviews: (Reviews)?
        get() = _reviews()
    val openingHours: (OpeningHours)?
        get() = _openingHours()
    val contactInfos: List<ContactInfo>
        get() = _contactInfos()
    /**
     * Returns a nullable result, so callers must handle the case where no formatted address comes
     * back for the chosen type.
     */
    external fun formattedAddress(type: FormattingType): (FormattedAddress)?

    companion object
}
