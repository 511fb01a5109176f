/*
 * Rebuilds one drawable of a slider holder from the style, display metrics and config each time it
 * is invoked, and ignores its argument. Mode 0 replaces the primary drawable and any other mode
 * the secondary. The view then re-measures and redraws, since the new drawable may differ in size.
 */
package unnamed

import android.util.DisplayMetrics

import kotlin.Unit
import kotlin.jvm.functions.Function1

class DrawableUpdateAction(
    private val view: SliderView,
    private val target: DrawableHolder,
    private val style: ValueWrapper10,
    private val metrics: DisplayMetrics,
    private val config: ClickEvent,
    private val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        when (mode) {
            0 -> {
                target.primaryDrawable = DimensionUtils.toDrawable(style, metrics, config)
                view.requestLayout()
                view.invalidate()
            }
            else -> {
                target.secondaryDrawable = DimensionUtils.toDrawable(style, metrics, config)
                view.requestLayout()
                view.invalidate()
            }
        }
    }
}
