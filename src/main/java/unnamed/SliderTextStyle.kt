/*
 * Holds the font size, typeface, x and y offsets, and colour used for slider text.
 */
package unnamed

import android.graphics.Typeface

data class SliderTextStyle(
    val fontSize: Float,
    val fontWeight: Typeface,
    val offsetX: Float,
    val offsetY: Float,
    val textColor: Int
)
