package unnamed

/**
 * Draws the content, then a horizontal line across the full width below it.
 */
class OffsetContentDrawer(
    private val offsetX: Float,
    private val offsetY: Float,
    private val color: Long
) : (EventEmitter) -> Unit {
    override fun invoke(drawScope: EventEmitter) {
        // The packed size holds the width's float bits in the high 32 bits and the height's in the
        // low 32.
        val height = Float.fromBits((drawScope.canvasScope.getSize() and 0xffffffffL).toInt())
        // The line centre sits offsetX below the bottom edge. For example, height 100px and
        // offsetX 4px give 104, and a 2px thickness then gives lineY 103.
        val lineCenter = drawScope.toPx(offsetX) + height

        // Line is centered on lineCenter, so shift by half its thickness
        val lineY =
            lineCenter - drawScope.toPx(offsetY) / 2

        drawScope.drawContent()
        // The line runs from x = 0 to the full width, both ends at lineY.
        val start = (0.0f.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL)
        val end = (Float.fromBits((drawScope.canvasScope.getSize() shr 32).toInt()).toRawBits().toLong() shl 32) or
            (0xffffffffL and lineY.toRawBits().toLong())
        val lineWidth = drawScope.toPx(offsetY)
        drawScope.drawLine(color, start, end, lineWidth, 0, 1.0f, null, 3)
    }
}
