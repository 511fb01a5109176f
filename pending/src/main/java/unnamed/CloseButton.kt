/*
 * Immutable value holding a close button's stroke color, line width, size and position.
 */
package unnamed

data class CloseButton(
    val color: String,
    val lineWidth: Double,
    val size: SizeSpec,
    val position: Position
)
