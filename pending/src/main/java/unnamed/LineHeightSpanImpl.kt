/*
 * Acts as a span that reports lineHeight from measure and draws nothing. On the first line
 * (startLine <= 0) it widens the supplied font metrics so they cover a band of height offset,
 * centred on the scaled midpoint of the paint's ascent and descent. It keeps the original top and
 * bottom padding.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import kotlin.math.max
import kotlin.math.min

class LineHeightSpanImpl(
    @JvmField val lineHeight: Int,
    @JvmField val offset: Int,
    @JvmField val startLine: Int,
    @JvmField val referenceTextSize: Int,
) : LegacyFontMetricsSpan() {

    override fun measure(
        paint: Paint,
        text: CharSequence,
        inOutFontMetrics: Paint.FontMetricsInt?
    ): Int {
        if (inOutFontMetrics != null && startLine <= 0) {
            // Scales the paint metrics to the reference size, e.g. referenceTextSize 32 with
            // textSize 16 gives 2; a non-positive reference size leaves them unscaled.
            val currentFontScale = if (referenceTextSize > 0) {
                referenceTextSize / paint.textSize
            } else {
                1f
            }
            val span = (paint.ascent() + paint.descent()) / 2f * currentFontScale
            // The band ends up running from roughly span - offset/2 to span + offset/2. E.g. span
            // -7 and offset 10 give anchor round(-2) = -2, newAscent -12 and newDescent -2.
            val anchor = MathUtils.round(span - (-offset) / 2f)
            val newAscent = -offset + anchor
            val newDescent = offset + newAscent
            // These gaps are captured before ascent and descent change, so that top and bottom can
            // keep the same distance from them.
            val oldTopToAscent = inOutFontMetrics.top - inOutFontMetrics.ascent
            val oldDescentToBottom = inOutFontMetrics.bottom - inOutFontMetrics.descent
            // min and max only ever enlarge the metrics and never shrink what the text already
            // needs.
            inOutFontMetrics.ascent = min(newAscent, inOutFontMetrics.ascent)
            inOutFontMetrics.descent = max(newDescent, inOutFontMetrics.descent)
            inOutFontMetrics.top = inOutFontMetrics.ascent + oldTopToAscent
            inOutFontMetrics.bottom = inOutFontMetrics.descent + oldDescentToBottom
        }
        return lineHeight
    }

    override fun draw(c: Canvas, p: CharSequence, s: Int, e: Int, x: Float, t: Int, y: Int, b: Int, fm: Paint) {
        // do nothing
    }
}
