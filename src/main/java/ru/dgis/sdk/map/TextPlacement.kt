/*
 * Enumerates text placement options, each with an explicit Int value that matches its declaration
 * order, from NO_LABEL at 0 to CENTER_CENTER at 17.
 */
package ru.dgis.sdk.map

enum class TextPlacement(public val value: Int) {
    NO_LABEL(0),
    BOTTOM_CENTER(1),
    BOTTOM_RIGHT(2),
    BOTTOM_LEFT(3),
    CIRCLE_BOTTOM_RIGHT(4),
    RIGHT_BOTTOM(5),
    RIGHT_CENTER(6),
    RIGHT_TOP(7),
    CIRCLE_TOP_RIGHT(8),
    TOP_CENTER(9),
    TOP_RIGHT(10),
    TOP_LEFT(11),
    CIRCLE_TOP_LEFT(12),
    LEFT_TOP(13),
    LEFT_CENTER(14),
    LEFT_BOTTOM(15),
    CIRCLE_BOTTOM_LEFT(16),
    CENTER_CENTER(17),
    ;

    companion object
}
