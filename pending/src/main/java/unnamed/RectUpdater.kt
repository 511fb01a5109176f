/*
 * A callback that, on each invocation, ignores its argument and asks the animator for a rect built
 * from the bounds, the view's resources and the edge inset. It writes the rect's four sides to the
 * view's margins when mode is 0 and to its insets for any other mode, then requests layout.
 */
package unnamed

import kotlin.jvm.functions.Function1

class RectUpdater(
    private val bounds: LayoutBounds,
    padding: EdgeInsets2,
    private val layoutCalculator: PaddingAnimator,
    private val view: InsetAwareView,
    private val edgeInset: EdgeInsets2,
    private val mode: Int,
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        val rect = layoutCalculator.calculateRect(
            bounds,
            view.resources,
            edgeInset
        )

        with(rect) {
            if (mode == 0) {
                view.marginLeft = left
                view.marginRight = right
                view.marginTop = top
                view.marginBottom = bottom
            } else {
                view.insetLeft = left
                view.insetRight = right
                view.insetTop = top
                view.insetBottom = bottom
            }
            // Needed so the changed margins or insets take effect in the next layout pass.
            view.requestLayout()
        }
    }

}
