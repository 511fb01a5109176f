package ru.dgis.sdk.map

/**
 * Z index of object
 *
 * Layers can be sorted by z-index. Z-index defined as integer.
 *
 * @param value Z index
 */
data class ZIndex (
    val value: Int = 0
) {
    /**
     * The empty companion lets other files add ZIndex.Companion extensions.
     */
    companion object
}
