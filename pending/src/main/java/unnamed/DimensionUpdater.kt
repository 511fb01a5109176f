/*
 * Converts an incoming number to pixels using the unit resolved from the expression and the
 * display metrics. It stores the result as the height when kind is 0 and as the width otherwise,
 * then asks the view to lay out and redraw.
 */
package unnamed

import android.util.DisplayMetrics

internal class DimensionUpdater(val view: SliderView, val sizeHolder: SizeHolder, val expression: RectSource, val resolver: DivPath,
                                val metrics: DisplayMetrics, val kind: Int) : Function1<Any?, Unit> {
  override fun invoke(p1: Any?) = when (kind) {
    0 -> {
      val j = (p1 as Number).toLong()
      val c = toPixels(j, expression.unit.resolve(resolver) as DimensionUnit, metrics)
      sizeHolder.heightPx = c
      with(view) {
        requestLayout()
        invalidate()
      }
    }
    else -> {
      val j = (p1 as Number).toLong()
      val c = toPixels(j, expression.unit.resolve(resolver) as DimensionUnit, metrics)
      sizeHolder.widthPx = c
      with(view) {
        requestLayout()
        invalidate()
      }
    }
  }
}
