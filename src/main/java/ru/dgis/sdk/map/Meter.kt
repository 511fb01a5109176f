package ru.dgis.sdk.map

/**
 * Distance value in meters
 *
 * @property value distance value
 */
public data class Meter(val value: Float = 0f) {
    /**
     * The empty companion object gives callers a place to attach extension members.
     */
    public companion object
}
