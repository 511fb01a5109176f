/*
 * Slides a view in or out along an offset chosen by its SlideSide. Both callbacks map the side to
 * a factor per axis. Each factor is scaled by distanceFraction times the view's own width or
 * height, or by the view's dipToPixels value when the fraction is null. Translation then animates
 * between that offset and zero. onAppear also sets the starting translation on the view before it
 * returns the animator, so the view sits at the offset until the animation runs.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.transition.TransitionValues
import android.transition.Visibility
import android.view.View
import android.view.ViewGroup

/**
 * A visibility transition that moves the target view in (for appearing transitions) or out (for disappearing
 * transitions) of the scene.
 * The [position] property determines the edge of the scene from which the view will appear or disappear.
 */
internal class SlideTransition(
    val position: SlideSide,
    val distanceFraction: Float?,
) : Visibility() {
    override fun onAppear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues,
        endValues: TransitionValues
    ): Animator {
        // Horizontal factor: right sides give 1, left sides give -1, CENTER gives 0.5, and TOP and
        // BOTTOM give 0, so those two sides move only vertically.
        val xFloat: Float = when (position) {
            SlideSide.BOTTOM_RIGHT -> 1f
            SlideSide.RIGHT -> 1f
            SlideSide.TOP_RIGHT -> 1f
            SlideSide.BOTTOM_LEFT -> -1f
            SlideSide.LEFT -> -1f
            SlideSide.TOP_LEFT -> -1f
            SlideSide.CENTER -> 0.5f
            SlideSide.BOTTOM -> 0.0f
            SlideSide.TOP -> 0.0f
        }

        // Vertical factor: bottom sides give 1, top sides give -1, CENTER gives 0.5, and LEFT and
        // RIGHT give 0. For example, RIGHT with distanceFraction 0.5 on a view 200 px wide starts
        // at x = 1 × 200 × 0.5 = 100 and y = 0.
        val yFloat = when (position) {
            SlideSide.BOTTOM_RIGHT -> 1f
            SlideSide.RIGHT -> 0f
            SlideSide.TOP_RIGHT -> -1f
            SlideSide.BOTTOM_LEFT -> 1f
            SlideSide.LEFT -> 0f
            SlideSide.TOP_LEFT -> -1f
            SlideSide.CENTER -> 0.5f
            SlideSide.BOTTOM -> 1f
            SlideSide.TOP -> -1f
        }

        // Setting translation directly, and not only inside the animator, places the view at its
        // start offset at once.
        view.translationX = xFloat * if (distanceFraction != null) {
            view.width * distanceFraction
        } else {
            view.dipToPixels
        }

        view.translationY = yFloat * if (distanceFraction != null) {
            view.height * distanceFraction
        } else {
            view.dipToPixels
        }

        val transX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, view.translationX, 0f)
        val transY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, view.translationY, 0f)

        return ObjectAnimator.ofPropertyValuesHolder(view, transX, transY)
    }

    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues,
        endValues: TransitionValues
    ): Animator {
        val xFloat: Float = when (position) {
            SlideSide.BOTTOM_RIGHT -> 1f
            SlideSide.RIGHT -> 1f
            SlideSide.TOP_RIGHT -> 1f
            SlideSide.BOTTOM_LEFT -> -1f
            SlideSide.LEFT -> -1f
            SlideSide.TOP_LEFT -> -1f
            SlideSide.CENTER -> 0.5f
            SlideSide.BOTTOM -> 0.0f
            SlideSide.TOP -> 0.0f
        }

        val yFloat = when (position) {
            SlideSide.BOTTOM_RIGHT -> 1f
            SlideSide.RIGHT -> 0f
            SlideSide.TOP_RIGHT -> -1f
            SlideSide.BOTTOM_LEFT -> 1f
            SlideSide.LEFT -> 0f
            SlideSide.TOP_LEFT -> -1f
            SlideSide.CENTER -> 0.5f
            SlideSide.BOTTOM -> 1f
            SlideSide.TOP -> -1f
        }

        // Disappearing runs from zero to the same offset that onAppear would start from, whatever
        // translation the view already has.
        val transX = PropertyValuesHolder.ofFloat(
            View.TRANSLATION_X,
            0f,
            xFloat * if (distanceFraction != null) {
                view.width * distanceFraction
            } else {
                view.dipToPixels
            }
        )

        val transY = PropertyValuesHolder.ofFloat(
            View.TRANSLATION_Y,
            0f,
            yFloat * if (distanceFraction != null) {
                view.height * distanceFraction
            } else {
                view.dipToPixels
            }
        )

        return ObjectAnimator.ofPropertyValuesHolder(view, transX, transY)
    }

    companion object {
        @JvmField
        val distanceFractionUnset = 0
    }
}
