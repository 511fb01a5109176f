/*
 * Mutable per-child layout data compared by value, so instances with equal fields are equal and
 * hash alike.
 */
package unnamed

internal class RowColumnParentData {
    var weight: Float = 0f
    var fill: Boolean = true
    var crossAxisAlignment: AlignmentModifier? = null
    /**
     * Always null here, so it never makes two instances unequal.
     */
    private val flowLayoutData: Any? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowColumnParentData) return false

        // compareTo instead of == treats NaN weights as equal and tells 0f from -0f, which matches
        // Float.hashCode below.
        if (weight.compareTo(other.weight) != 0) return false
        if (fill != other.fill) return false
        if (crossAxisAlignment != other.crossAxisAlignment) return false
        if (flowLayoutData != other.flowLayoutData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = weight.hashCode()
        result = 31 * result + fill.hashCode()
        result = 31 * result + (crossAxisAlignment?.hashCode() ?: 0)
        result = 31 * result + (flowLayoutData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RowColumnParentData(weight=$weight, fill=$fill, " +
                "crossAxisAlignment=$crossAxisAlignment, flowLayoutData=$flowLayoutData)"
    }
}
