/*
 * Draws a bitmap inline with text, centred on the text midline and anchored at the baseline or at
 * the line bottom. measure returns the drawable's width as the advance and, only when width is not
 * positive, grows the font metrics so the image fits. draw repeats the same vertical arithmetic
 * through getHeightFactor and records where it drew in the public var fields.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable

class BitmapAnchoredSpan(
    context: Context,
    bitmap: Bitmap,
    val width: Int,
    val height: Int,
    drawableWidth: Int,
    drawableHeight: Int,
    colorFilter: Int?,
    tintMode: PorterDuff.Mode,
    val altText: String?,
    val accessibilityType: String,
    val callback: MultiCallbackHandler?,
    val anchorPoint: BaselineMode
) : LegacyFontMetricsSpan() {

    /**
     * These are overwritten on every draw, so they describe the latest draw; textWidth holds the
     * right edge, which is x plus the drawable width.
     */
    var horizontalOffset = 0f
    var textWidth = 0f
    var bottomPosition = 0f
    var ascentBaseline = 0f

    /**
     * The bounds start at the origin, so bounds.right and bounds.height() give the drawable's
     * size.
     */
    val imageDrawable = BitmapDrawable(context.resources, bitmap).apply {
        setBounds(0, 0, drawableWidth, drawableHeight)
        colorFilter?.let { color ->
            this.colorFilter = PorterDuffColorFilter(color, tintMode)
        }
    }

    override fun measure(
        paint: Paint,
        text: CharSequence,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable = imageDrawable
        fm?.let {
            if (width <= 0) {
                // the drawable bounds are expected to start at 0
                val boundsTop = drawable.bounds.top.toLong()
                if (boundsTop != 0L) {
                    DebugChecks.reportMismatch(boundsTop, 0L, null)
                }
                val drawableDesiredHeight = drawable.bounds.height()
                // With height 0, a 40 px drawable, paint ascent -30 and descent 10: 20 + (-20 / 2)
                // = 10. That gives descent 10 and ascent -30, which centres the image on the text
                // midline at -10.
                val descent = MathUtils.round(getHeightFactor(drawableDesiredHeight, paint)) +
                        when (anchorPoint) {
                            BaselineMode.BASELINE -> 0
                            BaselineMode.LINE_BOTTOM -> it.bottom
                        }
                val ascent = descent - drawableDesiredHeight

                val origTop = it.top
                val origAscent = it.ascent
                val origDescent = it.descent
                val origBottom = it.bottom
                val origLeading = origBottom - origDescent

                // This takes the union with the text. Original top -35, ascent -30, descent 10 and
                // bottom 12, with an image spanning -50..20, give top -55, ascent -50, descent 20
                // and bottom 22, keeping the leading of 2.
                val lineAscent = minOf(ascent, origAscent)
                val lineDescent = maxOf(descent, origDescent)

                val lineTop = origTop + (lineAscent - origAscent)
                val lineBottom = lineDescent + origLeading

                it.top = lineTop
                it.bottom = lineBottom
                it.ascent = lineAscent
                it.descent = lineDescent
            }
        }
        return drawable.bounds.right
    }

    /**
     * Returns the distance from the anchor down to the drawable's bottom: half its height plus the
     * text midline offset, which is negative. A positive height scales that offset by height /
     * textSize.
     */
    fun getHeightFactor(drawableHeight: Int, paint: Paint): Float {
        val factor: Float
        if (height > 0) {
            factor = height.toFloat() / paint.textSize
        } else {
            factor = 1.0f
        }
        return drawableHeight / 2f + (paint.ascent() + paint.descent()) / 2 * factor
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val adjustedY = when (anchorPoint) {
            BaselineMode.BASELINE -> y.toFloat()
            BaselineMode.LINE_BOTTOM -> bottom.toFloat()
        }
        // The restore undoes the translate, so later drawing on this canvas is not shifted.
        canvas.save()
        val drawable = imageDrawable
        val heightFactor = getHeightFactor(drawable.bounds.height(), paint)
        val verticalOffset = adjustedY - drawable.bounds.bottom + (heightFactor)
        bottomPosition = drawable.bounds.bottom + verticalOffset + heightFactor
        ascentBaseline = heightFactor + verticalOffset
        horizontalOffset = x
        textWidth = x + drawable.bounds.right.toFloat()
        canvas.translate(x, verticalOffset.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
