/*
 * An immutable pairing of horizontal and vertical gravity, compared by value.
 */
package unnamed

data class Gravity(val horizontal: HorizontalGravity, val vertical: VerticalGravity)
