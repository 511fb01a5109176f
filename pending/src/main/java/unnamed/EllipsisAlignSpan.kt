/*
 * Adds no margin, but when the layout's last line is ellipsized it moves the canvas right by
 * TemplateResolving's leading plus trailing padding. Other lines, and a null layout or paint,
 * leave the canvas alone.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

internal class EllipsisAlignSpan() : LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean) = 0

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout == null || p == null) return
        // Despite its name, lineStart holds the index of the line that contains start.
        val lineStart = layout.getLineForOffset(start)
        val isLastLine = lineStart == layout.lineCount - 1

        if (isLastLine && layout.getEllipsisCount(lineStart) > 0) {
            val ellipsisStart = TemplateResolving.leadingPadding(layout, lineStart, p)
            val width = ellipsisStart + TemplateResolving.trailingPadding(layout, lineStart, p)
            if(width != 0f)
                c!!.translate(width, 0F)
        }
    }
}
