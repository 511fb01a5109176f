package ru.dgis.sdk.map

/**
 * Направление вращения карты.
 */
enum class MapRotationDirection(val value: Int) {
    /**
     *  По часовой стрелке.
     */
    CLOCKWISE(0),

    /**
     *  Против часовой стрелке.
     */
    COUNTERCLOCKWISE(1);

    /**
     * This empty companion lets callers declare extension functions on
     * MapRotationDirection.Companion.
     */
    companion object
}
