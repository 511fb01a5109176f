/*
 * Wraps a single Float zoom value, which defaults to 0.0f.
 */
package ru.dgis.sdk.map

data class StyleZoom(
    public val value: Float = 0.0f,
) {
    companion object
}
