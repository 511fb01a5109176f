package ru.dgis.sdk.map

/**
 * Types of road event for visible events setting. See [RoadEventSource.visibleEvents].
 */
enum class RoadEventDisplayCategory(val value: Int) {
    /**
     * Regular cameras
     */
    CAMERA(0x01),

    /**
     * User events, areas of unverified data on EDSS and heuristic Jam
     */
    COMMENT(0x02),

    /**
     * Accidents
     */
    ACCIDENT(0x04),

    /**
     * Restrictions on road traffic
     */
    ROAD_RESTRICTION(0x08),

    /**
     * Road works
     */
    ROAD_WORKS(0x10),

    /**
     * Other road events (flooding, broken refrigerator and others)
     */
    OTHER(0x20),

    /**
     * User comments except unverified data areas
     */
    USER(0x40);

    /**
     * Each value is a distinct single bit, so categories combine into one mask; another entry
     * would need an unused bit.
     */
    companion object
}
