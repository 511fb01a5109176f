/*
 * Pairs one size validator with one position validator in a single internal holder.
 */
package unnamed

internal class ViewValidators(
    val sizeValidator: SizeValidator,
    val positionValidator: PositionValidator,
)
