package ru.dgis.sdk.map

/**
 * Стороны, по которым нужно считать отступы.
 */
enum class CopyrightInsetsSide(val value: Int) {
    /**
     * Each side is a distinct bit, so sides combine with or.
     */
    LEFT(0x1),
    TOP(0x2),
    RIGHT(0x4),
    BOTTOM(0x8),
    ;

    companion object {
        /**
         * A mask with all four bits set: 0xF.
         */
        fun all(): Int = LEFT.value or TOP.value or RIGHT.value or BOTTOM.value
    }
}
