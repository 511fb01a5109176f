/*
 * Pairs a position validator with a size validator, both read-only.
 */
package unnamed

class LayoutConstraints(
	val positionValidator: PositionValidator,
	val sizeValidator: SizeValidator,
)
