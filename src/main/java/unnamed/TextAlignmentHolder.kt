/*
 * Resolves the left and right text alignments once, when the companion object initializes, and
 * keeps them in two fields that callers read directly.
 */
package unnamed

import android.text.Layout

public abstract class TextAlignmentHolder {
    companion object {
        @JvmField
        val leftAlignment: Layout.Alignment
        @JvmField
        val rightAlignment: Layout.Alignment

        init {
            // ALIGN_LEFT and ALIGN_RIGHT are looked up by name, falling back to ALIGN_NORMAL
            var tempLeft: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
            var tempRight: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL

            // Scanning values() instead of calling valueOf means a missing name keeps the default
            // rather than throwing IllegalArgumentException.
            Layout.Alignment.values().forEach {
                when(it.name) {
                    "ALIGN_LEFT" -> tempLeft = it
                    "ALIGN_RIGHT" -> tempRight = it
                }
            }

            leftAlignment = tempLeft
            rightAlignment = tempRight
        }
    }
}
