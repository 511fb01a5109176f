/*
 * Applies a gradient shader to a text view's paint once, after its first layout, when the height
 * is known.
 */
package unnamed

import android.view.View
import android.widget.TextView


class GradientTextLayoutListener(
    @JvmField val textView: TextView,
    @JvmField val gradientValue: Long,
    @JvmField val colors: List<*>,
    @JvmField val direction: GradientDirection
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        i: Int, i1: Int, i2: Int, i3: Int,
        i4: Int, i5: Int, i6: Int, i7: Int
    ) {
        // Removing itself first keeps later layouts from rebuilding the shader.
        v.removeOnLayoutChangeListener(this)
        val paint = textView.paint
        val unused = ColorDefaults.NONE
        // The gradient spans the text area, so height 100 with paddings 10 and 10 gives 80.
        paint.shader = ShaderFactory.create(
            gradientValue,
            @Suppress("UNCHECKED_CAST")
            (colors as Collection<Int>).toIntArray(),
            GradientDirection.resolveFor(direction, textView),
            textView.height - textView.paddingBottom - textView.paddingTop
        )
    }
}
