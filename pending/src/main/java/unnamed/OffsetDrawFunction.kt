/*
 * Draws or describes one element according to kind, passing the single packed Long offsetBits to
 * each case. Kind 0 draws an ArcDrawer, kind 1 writes slider-handle semantics, and any other kind
 * draws one styled line across the full width near the bottom edge.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsConfiguration

class OffsetDrawFunction(
    @JvmField val offsetBits: Long,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val it = p1 as DrawCacheScope
                // The width sits in the high 32 bits of the packed size, so the radius is half the
                // width; a 48-pixel-wide area gives 24.
                val radius = Float.fromBits((it.scope.getSize() shr 32).toInt()) / 2.0f
                val process = AppPreferencesHolder.createHolder(it, radius)
                val take = offsetBits
                val paint = PaintFactory(take, 5)
                return it.draw(
                    ArcDrawer(
                        radius,
                        process,
                        paint,
                        0,
                    )
                )
            }
            1 -> {
                val it = p1 as SemanticsConfiguration
                val key = SemanticsKeys.handleInfo
                val orientation = CursorOrientation.Cursor
                val position = SliderPosition.Middle
                // The semantics entry combines the Cursor orientation, offsetBits, the Middle
                // position and true under the handleInfo key.
                it.set(key, SliderSemantics(orientation, offsetBits, position, true))

                return Unit
            }
            else -> {
                val it = p1 as DrawingScope
                val strokeWidth = it.toDp(1)
                val height = Float.fromBits((it.getSize() and 0xffffffffL).toInt())
                // The line sits half a stroke above the bottom edge; a height of 100 with a stroke
                // of 2 gives y = 99.
                val guideHeight = height - strokeWidth / 2
                val value = 0.0f.toRawBits().toLong()
                // packed (x, y) offsets: x in the high 32 bits, y in the low 32 bits
                val startX = (guideHeight.toRawBits().toLong() and 0xffffffffL) or (value shl 32)
                // The end point packs the full width as x with the same y as the start, so the
                // line runs across the whole width at a constant height.
                val endX = (Float.fromBits((it.getSize() shr 32).toInt()).toRawBits().toLong() shl 32) or
                    (0xffffffffL and guideHeight.toRawBits().toLong())
                it.drawLineStyled(
                    offsetBits,
                    startX,
                    endX,
                    strokeWidth,
                    0,
                    1.0f,
                    null,
                    3,
                )
                return Unit
            }
        }
    }
}
