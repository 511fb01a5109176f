/*
 * Changes text metrics, with mode 0 shifting the baseline and any other mode setting letter
 * spacing, identically when measuring and drawing.
 */
package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.ceil

class TextMetricsSpan(val value: Float, val mode: Int) : MetricAffectingSpan() {

    override fun updateMeasureState(paint: TextPaint) {
        when(mode) {
            // Adds ceil(ascent times value): ascent -20 and value 0.5 add -10 to the shift.
            0 -> paint.baselineShift += ceil(paint.ascent() * value).toInt()
            else -> paint.letterSpacing = value
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when(mode) {
            0 -> ds.baselineShift += ceil(ds.ascent() * value).toInt()
            else -> ds.letterSpacing = value
        }
    }
}
