/*
 * Animator listener whose reaction depends on mode and on the object held in target. Mode 1 shows
 * a tarot card's highlight when the animation starts, mode 0 hides it when the animation ends and
 * starts another bounce while the card is flipping, and other modes pass the ended animator to a
 * function in target.
 */
package unnamed

import android.animation.Animator
import android.view.View
import com.dorsaza.tanuki.new_architercture.tarot.TarotCardView

class TarotAnimatorListener(
    @JvmField val target: Any?,
    @JvmField val mode: Int,
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    /**
     * Animation was cancelled
     */
    override fun onAnimationCancel(animation: Animator) {}

    /**
     * Animation started - in mode 1 the highlight container becomes visible
     */
    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            1 -> {
                (target as TarotCardView).binding.highlightContainer.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    /**
     * Mode 1 does nothing here because its work happens at start; a repeat or a cancel never
     * reaches this handler's mode logic.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                val card = target as TarotCardView
                // reset highlight after animation
                card.binding.highlightContainer.visibility = View.GONE

                // Continue bouncing while the card is flipping
                if (card.isFlipping) {
                    card.animateBounce(2500L)
                }
            }

            1 -> {}

            else -> (target as (Animator) -> Any?).invoke(animation)
        }
    }
}
