/*
 * Defers rendering until the target view is laid out, unregistering itself first so it runs once.
 * Mode 0 scales a bitmap to cover the view, runs it through blur and RTL-mirror filters in list
 * order and passes the result to a callback. Mode 1 builds a radial gradient shader sized to the
 * text view's content area and sets it on the text paint. Each public constructor fixes the mode
 * and packs its arguments into the shared untyped fields, which onLayoutChange casts back.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import kotlin.math.max

class LayoutChangeRenderer private constructor(
    val mode: Int,
    val target: View,
    val source: Any,
    val items: List<*>,
    val primary: Any,
    val secondary: Any,
    val extra: Any,
) : View.OnLayoutChangeListener {

    /**
     * Mode 0 stores bitmap in source, effects in items, resolver in primary, helper in secondary
     * and callback in extra.
     */
    constructor(
        target: View,
        bitmap: Bitmap,
        effects: List<ImageFilter>,
        resolver: ValueResolver,
        helper: BitmapEffectHelper,
        callback: (Bitmap) -> Unit,
    ) : this(0, target, bitmap, effects, resolver, helper, callback)

    /**
     * Mode 1 stores radius in source, colors in items, the two centers in primary and secondary,
     * and bounds in extra.
     */
    constructor(
        target: TextView,
        radius: GradientRadius,
        centerX: GradientCenter,
        centerY: GradientCenter,
        colors: List<Int>,
        bounds: GradientBounds,
    ) : this(1, target, radius, colors, centerX, centerY, bounds)

    @Suppress("UNCHECKED_CAST")
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        when (mode) {
            0 -> {
                view.removeOnLayoutChangeListener(this)
                val originalBitmap = source as Bitmap
                // Taking the larger ratio makes the bitmap cover both dimensions: a 100x100 bitmap
                // in a 200x100 view gets scale 2 and becomes 200x200.
                val scale = max(
                    target.height.toFloat() / originalBitmap.height,
                    target.width.toFloat() / originalBitmap.width,
                )
                var result = Bitmap.createScaledBitmap(
                    originalBitmap,
                    (originalBitmap.width * scale).toInt(),
                    (scale * originalBitmap.height).toInt(),
                    /* filter = */ false,
                )
                for (effect in items as List<ImageFilter>) {
                    val helper = secondary as BitmapEffectHelper
                    if (effect is BlurFilter) {
                        val longValue = (effect.data.value.evaluate(primary as ValueResolver) as Number).toLong()
                        // clamp the long value into the int range
                        val high = longValue shr 31
                        // Values that fit in an Int shift to 0 or -1; 3,000,000,000 shifts to 1
                        // and becomes Int.MAX_VALUE.
                        val radius = if (high != 0L && high != -1L) {
                            if (longValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                        } else {
                            longValue.toInt()
                        }
                        val displayMetrics = target.resources.displayMetrics
                        // The resolved value is treated as dp and converted to pixels with the
                        // target's display metrics.
                        result = helper.blurBitmap(result, dpToPx(radius, displayMetrics))
                        continue
                    }
                    if (effect is RtlMirrorFilter && target.isRtl) {
                        result = helper.flipHorizontally(result)
                    }
                }
                (extra as (Bitmap) -> Unit).invoke(result)
            }
            else -> {
                view.removeOnLayoutChangeListener(this)
                val textView = target as TextView
                val paint = textView.paint
                val colors = (items as Collection<Int>).toIntArray()
                val width = (extra as GradientBounds).resolveWidth(textView)
                val height = textView.height - textView.paddingBottom - textView.paddingTop
                paint.shader = RadialShaderFactory.createShader(
                    source as GradientRadius,
                    primary as GradientCenter,
                    secondary as GradientCenter,
                    colors,
                    width,
                    height,
                )
            }
        }
    }
}
