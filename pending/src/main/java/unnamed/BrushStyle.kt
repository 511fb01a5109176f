/*
 * Pairs a ShadingBrush with an alpha as a BrushShader whose color is always unspecified, with
 * equality over both fields.
 */
package unnamed

internal class BrushStyle(override val value: ShadingBrush, override val alpha: Float) :
    BrushShader<ShadingBrush> {
    override val color: Long
        get() = ColorLong.unspecified

    override fun equals(other: Any?): Boolean {
        // compareTo makes two NaN alphas equal and 0f unequal to -0f, matching Float.hashCode.
        return this === other || (other is BrushStyle
                && value == other.value
                && alpha.compareTo(other.alpha) == 0)
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result *= 31
        result += alpha.hashCode()
        return result
    }

    override fun toString(): String = "BrushStyle(value=$value, alpha=$alpha)"
}
