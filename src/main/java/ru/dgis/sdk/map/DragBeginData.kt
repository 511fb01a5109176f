package ru.dgis.sdk.map

/**
 * Data class, so equals and hashCode compare both point and item.
 */
public data class DragBeginData(
    /**
     * Точка драга.
     */
    public val point: ScreenPoint,

    /**
     * Объект, на котором была нажата точка.
     */
    public val item: RenderedObject
) {
    public companion object
}
