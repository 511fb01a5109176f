package ru.dgis.sdk.road_events

/**
 * Result of interaction with road event
 *
 */
public enum class ActionResult(
    /**
     * Raw value of the enum
     *
     */
    public val value: Int,
) {
    /**
     * Successful execution
     *
     */
    OK(0),
    /**
     * Operation failed due to network error
     *
     */
    NETWORK_ERROR(1);

    /**
     * Empty companion object lets callers attach extension functions to ActionResult.
     */
    public companion object
}
