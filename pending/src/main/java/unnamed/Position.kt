/*
 * Immutable value holding four edge offsets (top, right, left and bottom) plus a kind.
 */
package unnamed

data class Position(
    val top: Double,
    val right: Double,
    val left: Double,
    val bottom: Double,
    val kind: PositionKind
)
