/*
 * Value type for a shape's radius, fill color and optional stroke color and width, with
 * field-by-field equality and hashing.
 */
package unnamed

private class ShapeParams(
    val radius: Float,
    val color: Int,
    val strokeColor: Int?,
    val strokeWidth: Float?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShapeParams) return false

        // Calling equals on Float compares the way boxed floats do, so NaN equals NaN and 0f
        // differs from -0f.
        if (!radius.equals(other.radius)) return false
        if (color != other.color) return false
        if (strokeColor != other.strokeColor) return false
        if (strokeWidth != other.strokeWidth) return false

        return true
    }

    override fun hashCode(): Int {
        var result = radius.hashCode()
        result = 31 * result + color
        // Null stroke fields hash as 0, so two params with no stroke differ in hash only by radius
        // and color.
        result = 31 * result + strokeColor.hashCode()
        result = 31 * result + strokeWidth.hashCode()
        return result
    }

    override fun toString(): String {
        return "Params(radius=$radius, color=$color, strokeColor=$strokeColor, strokeWidth=$strokeWidth)"
    }
}
