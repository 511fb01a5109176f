/*
 * Replacement span base in which subclasses measure their content, while getSize first zeroes the
 * line's font metrics on releases before P when the span starts at index 0.
 */
package unnamed

import android.graphics.Paint
import android.os.Build
import android.text.style.ReplacementSpan

abstract class LegacyFontMetricsSpan : ReplacementSpan() {
    abstract fun measure(
        paint: Paint,
        text: CharSequence?,
        fm: Paint.FontMetricsInt?,
    ): Int

    final override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        if (fm != null && start == 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            fm.top = 0
            fm.ascent = 0
            fm.bottom = 0
            fm.descent = 0
            fm.leading = 0
        }
        // In every other case fm reaches measure exactly as the framework passed it.
        return measure(paint, text, fm)
    }
}
