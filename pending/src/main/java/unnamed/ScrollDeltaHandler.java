/*
 * Handles one frame of an animated scroll towards a target item in a lazy list. It clamps the
 * animated value to the target distance, scrolls the list by the change since the last frame and
 * records how far it has travelled. The animation is cancelled when the list refuses part of the
 * delta or when the value passes maxDistance in the current direction. Once the loop count reaches
 * 2, the list can snap to within jumpThreshold items of the target. An overshoot snaps exactly to
 * the target and its offset, and a visible target ends the frame by throwing ItemFoundException
 * with its offset.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScrollDeltaHandler
        implements Function1 {
    public final LazyScrollState scrollState;
    public final int targetIndex;
    public final float targetDistance;
    public final FloatHolder travelled;
    public final BooleanFlag looping;
    public final boolean forward;
    public final float maxDistance;
    public final IntHolder loops;
    public final int jumpThreshold;
    public final int scrollOffset;
    public final Action3 animationState;

    public ScrollDeltaHandler(LazyScrollState scrollState, int targetIndex, float targetDistance, FloatHolder travelled, BooleanFlag looping, boolean forward, float maxDistance, IntHolder loops, int jumpThreshold, int scrollOffset, Action3 animationState) {
        this.scrollState = scrollState;
        this.targetIndex = targetIndex;
        this.targetDistance = targetDistance;
        this.travelled = travelled;
        this.looping = looping;
        this.forward = forward;
        this.maxDistance = maxDistance;
        this.loops = loops;
        this.jumpThreshold = jumpThreshold;
        this.scrollOffset = scrollOffset;
        this.animationState = animationState;
    }

    @Override
    public final Object invoke(Object obj) {
        AnimationHandle cVar = (AnimationHandle) obj;
        boolean visible = ScrollTargetChecks.isItemVisible(this.scrollState, this.targetIndex);
        ItemPositioner positioner = (ItemPositioner) this.scrollState.positionState;
        if (!visible) {
            // The animated value is clamped so it never passes targetDistance: with a target of
            // 300 and a value of 320, 300 is used, and for a negative target the clamp works from
            // below.
            float target = this.targetDistance > 0.0f ? MathUtils2.coerceAtMost(((Number) ((MutableStateImpl) cVar.valueState).getValue()).floatValue(), this.targetDistance) : MathUtils2.coerceAtLeast(((Number) ((MutableStateImpl) cVar.valueState).getValue()).floatValue(), this.targetDistance);
            FloatHolder travelled = this.travelled;
            // Only the change since the previous frame is scrolled; for example, a target of 300
            // with 250 already travelled scrolls 50.
            float delta = target - travelled.value;
            float consumed = ((ScrollConsumer) this.scrollState.scroller).scrollBy(delta);
            if (!ScrollTargetChecks.isItemVisible(this.scrollState, this.targetIndex) && !ScrollTargetChecks.hasOvershot(this.forward, this.scrollState, this.targetIndex, this.scrollOffset)) {
                // the scroll could not consume the whole delta, so stop the animation
                if (delta != consumed) {
                    cVar.cancel();
                    this.looping.value = false;
                    return Unit.INSTANCE;
                }
                // travelled advances only after the whole delta was consumed, so it stays equal to
                // the distance actually scrolled.
                travelled.value += delta;
                if (this.forward) {
                    if (((Number) ((MutableStateImpl) cVar.valueState).getValue()).floatValue() > this.maxDistance) {
                        cVar.cancel();
                    }
                } else if (((Number) ((MutableStateImpl) cVar.valueState).getValue()).floatValue() < (-this.maxDistance)) {
                    cVar.cancel();
                }
                IntHolder loops = this.loops;
                if (this.forward) {
                    // After at least two loops, a target more than jumpThreshold items past the
                    // last visible one makes the list jump instead of scrolling the whole gap;
                    // with target 100, threshold 5 and last visible 40, it snaps to item 95.
                    if (loops.value >= 2 && this.targetIndex - this.scrollState.lastVisibleIndex() > this.jumpThreshold) {
                        positioner.snapToItem(this.targetIndex - this.jumpThreshold, 0);
                    }
                } else if (loops.value >= 2 && this.scrollState.firstVisibleIndex() - this.targetIndex > this.jumpThreshold) {
                    positioner.snapToItem(this.jumpThreshold + this.targetIndex, 0);
                }
            }
        }
        // This check also runs after the scroll above, so a frame that overshoots lands exactly on
        // the target at scrollOffset and clears the looping flag.
        if (ScrollTargetChecks.hasOvershot(this.forward, this.scrollState, this.targetIndex, this.scrollOffset)) {
            positioner.snapToItem(this.targetIndex, this.scrollOffset);
            this.looping.value = false;
            cVar.cancel();
            return Unit.INSTANCE;
        } else if (ScrollTargetChecks.isItemVisible(this.scrollState, this.targetIndex)) {
            int offset = LazyScrollState.offsetOf(this.scrollState, this.targetIndex);
            // The frame ends by throwing instead of returning, passing the target's current offset
            // and the present animation state value.
            throw new ItemFoundException(offset, (ScrollAnimationState) this.animationState.value);
        } else {
            return Unit.INSTANCE;
        }
    }
}
