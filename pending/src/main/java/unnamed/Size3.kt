/*
 * Pairs a width and a height dimension; Unspecified uses UnspecifiedDimension for both.
 */
package unnamed

data class Size3(val width: SizeDimension, val height: SizeDimension) {
    override fun toString(): String = "Size(width=$width, height=$height)"

    companion object {
        val Unspecified = Size3(UnspecifiedDimension, UnspecifiedDimension)
    }
}
