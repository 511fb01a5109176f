/*
 * Immutable pairing of a gravity and a margin, printed as Position.
 */
package unnamed

data class Position2(
    val gravity: Gravity,
    val margin: Margin
) {
    override fun toString(): String = "Position(gravity=$gravity, margin=$margin)"
}
