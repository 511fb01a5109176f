package ru.dgis.sdk.map

/**
 * Цвет.
 *
 * @param argb Значение цвета — 8 бит на канал: Alpha, Red, Green, Blue.
 */
data class Color(val argb: Int = 0xFF000000.toInt()) {
    /**
     * The default argb 0xFF000000 is opaque black: alpha 255 with red, green and blue all zero.
     */
    companion object
}
