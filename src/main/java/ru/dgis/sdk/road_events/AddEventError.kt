package ru.dgis.sdk.road_events

/**
 * Possible errors that occur when adding a road event
 *
 */
public enum class AddEventError(
    /**
     * Raw value of the enum
     *
     */
    public val value: Int,
) {
    /**
     * An error with the network connection occurred
     *
     */
    NETWORK_ERROR(0),
    /**
     * The territory is not supported
     *
     */
    TERRITORY_NOT_SUPPORTED(1),
    /**
     * Unknown user location or location from the past
     *
     */
    UNKNOWN_USER_LOCATION(2),
    /**
     * The user's location is too far from the event location
     *
     */
    USER_LOCATION_TOO_FAR_FROM_EVENT(3),
    /**
     * The user is not authorized
     *
     */
    NOT_AUTHORIZED(4),
    /**
     * The user has not accepted the agreement to collect personal data
     *
     */
    NO_PERSONAL_DATA_COLLECTION_CONSENT(5),
    /**
     * The user is blocked
     *
     */
    USER_BLOCKED(6),
    /**
     * The user is sending too many requests
     *
     */
    TOO_MANY_REQUESTS(7);

    /**
     * Empty companion allows extension functions. NETWORK_ERROR is raw 0 here but 1 in
     * ActionResult, so raw values of the two enums are not interchangeable.
     */
    public companion object
}
