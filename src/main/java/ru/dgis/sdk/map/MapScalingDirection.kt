package ru.dgis.sdk.map

/**
 * Направление масштабирования.
 */
enum class MapScalingDirection(val value: Int) {
    /**
     * Увеличение масштаба карты.
     */
    ZOOM_IN(0),

    /**
     * Уменьшение масштаба карты.
     */
    ZOOM_OUT(1);

    /**
     * This empty companion lets callers declare extension functions on
     * MapScalingDirection.Companion.
     */
    companion object
}
