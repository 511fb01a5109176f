package ru.dgis.sdk.road_events

/**
 * A type of the action: LIKE/DISLIKE/CONFIRMATION/DISPROOF.
 */
enum class RoadEventActionType(val value: Int) {
    /**
     * A like action type.
     */
    LIKE(0),

    /**
     * A dislike action.
     */
    DISLIKE(1),

    /**
     * A confirmation action.
     */
    CONFIRMATION(2),

    /**
     * A disproof action.
     */
    DISPROOF(3),
}
