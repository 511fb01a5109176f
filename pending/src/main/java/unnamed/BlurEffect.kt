/*
 * Value type pairing a blur radius with a div. Equality and hash use both fields, so instances
 * with equal radius and div are interchangeable in sets and map keys.
 */
package unnamed

class BlurEffect(
    val radius: Int,
    val div: DivBase
) : ImageSource() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlurEffect) return false
        if (radius != other.radius) return false
        if (div != other.div) return false
        return true
    }

    override fun hashCode(): Int {
        var result = radius
        result = 31 * result + div.hashCode()
        return result
    }

    override fun toString() = "Blur(radius=$radius, div=$div)"
}
