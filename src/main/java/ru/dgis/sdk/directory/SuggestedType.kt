/*
 * Lists nineteen suggestion kinds with integer codes from 0 to 18.
 * SuggestQueryBuilder.setAllowedResultTypes takes a list of these.
 */
package ru.dgis.sdk.directory

enum class SuggestedType(val value: Int) {

    ADM_DIV(0),

    ATTRACTION(1),

    ATTRIBUTE(2),

    BRANCH(3),

    BUILDING(4),

    COORDINATES(5),

    CROSSROAD(6),

    GATE(7),

    ORG(8),

    ORG_CATEGORY(9),

    PARKING(10),

    ROAD(11),

    ROUTE(12),

    STATION(13),

    STATION_ENTRANCE(14),

    STATION_PLATFORM(15),

    STREET(16),

    TEXT(17),

    UNKNOWN(18);

    companion object
}
