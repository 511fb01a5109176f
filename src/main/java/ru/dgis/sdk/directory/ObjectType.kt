package ru.dgis.sdk.directory

/**
 * Object type classification
 */
enum class ObjectType (
    val value: Int
) {
    /**
     * Administrative division of any level is specified in object_properties.administrative_division_info.level
     */
    ADM_DIV(0),
    /**
     * attractions and places of interest, regardless of any other categories like company branch, building, gate,
     * parking, station and other
     */
    ATTRACTION(1),
    /**
     * organization branch
     */
    BRANCH(2),
    /**
     * data from publich building cadaster, primarily used for search support
     */
    BUILDING(3),
    /**
     * coordinates search
     */
    COORDINATES(4),
    /**
     * crossroads
     */
    CROSSROAD(5),
    /**
     * building entrances
     */
    GATE(6),
    /**
     * places for vehicles parking
     */
    PARKING(7),
    /**
     * Roads and, in some cases, associated buildings
     */
    ROAD(8),
    /**
     * Transport routes
     */
    ROUTE(9),
    /**
     * Station of urban public transit system
     */
    STATION(10),
    /**
     * Station entraces
     */
    STATION_ENTRANCE(11),
    /**
     * Station platforms
     */
    STATION_PLATFORM(12),
    /**
     * Street
     */
    STREET(13),
    /**
     * Special type for unsupported objects
     */
    UNKNOWN(14),
    /**
     * Codes run from 0 to 14 with no gaps, and each equals its entry's ordinal; give any added
     * entry its own explicit value, because reordering changes ordinal but not value.
     */
    ;
    
    /**
     * The empty companion still allows companion extension functions on ObjectType.
     */
    companion object
}
