/*
 * Wraps a RelativePosition as a Color2 subtype that prints as Relative(value=...).
 */
package unnamed

data class RelativeValue(val value: RelativePosition) : Color2() {
    override fun toString(): String = "Relative(value=$value)"
}
