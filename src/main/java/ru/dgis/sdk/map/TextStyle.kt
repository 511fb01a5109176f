/*
 * Immutable description of map text: font size, fill and stroke, placement, offset and an optional
 * font name, each with a default.
 */
package ru.dgis.sdk.map

data class TextStyle (
    val fontSize: LogicalPixel = LogicalPixel(8.0f),
    val color: Color = Color(),
    val strokeWidth: LogicalPixel = LogicalPixel(0.35f),
    val strokeColor: Color = Color(0xFFFFFFFF.toInt()),
    val textPlacement: TextPlacement = TextPlacement.BOTTOM_CENTER,
    val textOffset: LogicalPixel = LogicalPixel(0.0f),
    val fontName: String? = null
) {
    companion object
}
