/*
 * Forwards each tick of one ValueAnimator to a single target, picking its type by kind and casting
 * target to the type each branch expects, so a mismatch throws ClassCastException. Depending on
 * kind, a tick scrolls horizontally, redraws with a remaining fraction, resizes the height, sets
 * an alpha, or hands off to LottieDrawable.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import com.airbnb.lottie.LottieDrawable

internal class AnimatorUpdateHandler(
  private val target: Any,
  private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    when (kind) {
      0 -> {
        val container = target as HorizontalScrollContainer
        container.scrollTo(
          animation.animatedValue as Int,
          0,
        )
      }

      1 -> {
        val view = target as AnimatedInvalidatingView
        // The stored fraction falls from 1 to 0 as the animation runs.
        view.remainingFraction = 1f - animation.animatedFraction
        view.postInvalidateOnAnimation()
      }

      2 -> {
        val view = target as View
        val params = view.layoutParams
        params.height = animation.animatedValue as Int
        view.layoutParams = params
      }

      3 -> {
        val view = target as FadingView
        view.fadeTarget.setAlpha(animation.animatedValue as Float)
      }

      4 -> {
        LottieDrawable.h(target as LottieDrawable, animation)
      }

      else -> {
        val view = target as FadingContainer
        val alpha = animation.animatedValue as Float
        // Maps the 0..1 alpha to 0..255, e.g. 0.5 gives 127.
        view.fadeLayer.alpha = (alpha * 255f).toInt()
        view.currentAlpha = alpha
      }
    }
  }
}
