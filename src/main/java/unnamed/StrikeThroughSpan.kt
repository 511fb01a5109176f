/*
 * Replaces a text range with the same text drawn in its own color and a line struck through its
 * vertical middle. Paint color and stroke width are saved first and restored at the end, so text
 * drawn after the span sees the original paint.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

internal class StrikeThroughSpan(
    private val strokeWidth: Float,
    @ColorInt private val lineColor: Int,
    @ColorInt private val textColor: Int
) : ReplacementSpan() {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val oldColor: Int = paint.color
        val oldStroke: Float = paint.strokeWidth

        paint.color = textColor
        // The text keeps the incoming stroke width; only the line uses the span's width.
        paint.strokeWidth = oldStroke
        canvas.drawText(text ?: "", start, end, x, y.toFloat(), paint)

        paint.color = lineColor
        paint.strokeWidth = strokeWidth
        val textWidth: Float = paint.measureText(text, start, end)
        val lineY: Float = y + (paint.ascent() + paint.descent()) / 2
        canvas.drawLine(x, lineY, x + textWidth, lineY, paint)

        paint.color = oldColor
        paint.strokeWidth = oldStroke
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Width is the measured text width truncated to an int, and fm is not changed.
        return paint.measureText(text, start, end).toInt()
    }
}
