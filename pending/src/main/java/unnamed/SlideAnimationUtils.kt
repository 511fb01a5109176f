/*
 * Drives a scroll from a decay or target animation and passes each frame's change to scrollBy,
 * reporting the amount actually taken through onDelta. Both animate functions keep a running total
 * of what was consumed and clamp the animated value at a limit offset. They return the part of
 * initialOffset left over, together with the final state. consumeDelta stops the animation when
 * scrolling is cancelled or falls short.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.math.abs

val DEFAULT_SPEED = 400f

suspend fun animateSlide(
    scroll: ScrollHandle,
    initialOffset: Float,
    state: SlideAnimationState,
    decaySpec: DecaySpec,
    onDelta: (Float) -> Unit
): SlideResult {
    var consumed = 0f
    val sequential = state.velocity != 0f

    SharedUtils.animateDecay(state, decaySpec, sequential) {
        // Example: with initialOffset -100, a value of -130 gives a target of -100, so no more
        // than the full offset is scrolled.
        val target = if (abs(value) >= abs(initialOffset)) coerceToTarget(value, initialOffset) else value
        consumeDelta(this, scroll, onDelta, target - consumed)
        consumed = target
    }

    // Example: an offset of 100 with 60 consumed leaves 40.
    return SlideResult(initialOffset - consumed, state)
}

suspend fun animateSlideTo(
    scroll: ScrollHandle,
    initialOffset: Float,
    cancelOffset: Float,
    state: SlideAnimationState,
    animationSpec: SlideAnimationSpec,
    onDelta: (Float) -> Unit
): SlideResult {
    var consumed = 0f
    val initialVelocity = state.velocity
    val sequential = state.velocity != 0f

    SharedUtils.animateTo(state, initialOffset, animationSpec, sequential) {
        val target = if (abs(value) >= abs(cancelOffset)) coerceToTarget(value, cancelOffset) else value
        consumeDelta(this, scroll, onDelta, target - consumed)
        consumed = target
    }

    // Keep the final velocity from overshooting the initial one
    val finalVelocity = coerceToTarget(state.velocity, initialVelocity)
    return SlideResult(initialOffset - consumed, state.copy(velocity = finalVelocity))
}

fun consumeDelta(
    animationScope: SlideAnimationScope,
    scroll: ScrollHandle,
    onDelta: (Float) -> Unit,
    delta: Float
) {
    val consumed = try {
        scroll.scrollBy(delta)
    } catch (e: CancellationException) {
        animationScope.cancelAnimation()
        // A cancelled scroll counts as nothing consumed.
        0f
    }
    onDelta(consumed)
    // Stop when the scroll could not take the whole delta
    if (abs(delta - consumed) > 0.5f) {
        animationScope.cancelAnimation()
    }
}

/**
 * Clamps value so it does not pass target in target's direction: (150, 100) gives 100, (-150,
 * -100) gives -100, and (50, 100) stays 50; a zero target always gives 0.
 */
fun coerceToTarget(value: Float, target: Float): Float {
    if (target == 0f) {
        return 0f
    }
    return if (target > 0f) value.coerceAtMost(target) else value.coerceAtLeast(target)
}
