/*
 * Pairs a slider text style with an anti-aliased fill Paint built from it, plus mutable fields for
 * the text, its width and height, and a bounds Rect.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Rect

class TextPaintHolder(val textStyle: SliderTextStyle) {
    val bounds = Rect()
    var textHeight = 0f
    var text: String? = null
    var textWidth = 0f

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = textStyle.fontSize
        color = textStyle.textColor
        typeface = textStyle.fontWeight
        style = Paint.Style.FILL
    }
}
