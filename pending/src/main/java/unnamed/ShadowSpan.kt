/*
 * Gives spanned text a shadow from the radius, offsets and color in ShadowParams, skipping a null
 * paint.
 */
package unnamed

import android.text.TextPaint
import android.text.style.CharacterStyle

class ShadowSpan(@JvmField val shadow: ShadowParams) : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint?) {
        tp?.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color)
    }
}
