/*
 * Maps the four corner alignments to fixed integer codes 0 to 3.
 */
package ru.dgis.sdk.map

enum class Alignment(val value: Int) {
    TOP_LEFT(0),
    TOP_RIGHT(1),
    BOTTOM_LEFT(2),
    BOTTOM_RIGHT(3),
    ;

    companion object
}
