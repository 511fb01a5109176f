/*
 * Tracks one animation's lifecycle for one of two owners, picked by the constructor used: `phase`
 * 1 for a `FloatingButtonAnimator`, 0 for a `ScrollbarController`. Each callback switches on
 * `phase` and casts `target` back to that owner's type. The `cancelled` flag is set by
 * `onAnimationCancel` and read in `onAnimationEnd`, so a cancel followed by its end callback skips
 * the normal end work.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorStateListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int phase;
    /**
     * Set by `onAnimationCancel` and read by `onAnimationEnd`; the platform calls end after
     * cancel, so this is how the two are told apart.
     */
    public boolean cancelled;

    /**
     * Owner is a floating button, so `phase` is 1; `cancelled` keeps its default of false until
     * the first start resets it.
     */
    public AnimatorStateListener(FloatingButtonAnimator target) {
        super();
        this.phase = 1;
        this.target = target;
    }

    /**
     * Owner is a scrollbar controller, so `phase` is 0.
     */
    public AnimatorStateListener(ScrollbarController target) {
        super();
        this.phase = 0;
        this.target = target;
        this.cancelled = false;
    }

    /**
     * For phase 1, records the running animator on the owner and marks it as animating
     * (`animState` 1). It also clears `cancelled`, so a listener reused for a later run starts
     * fresh.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        switch (phase) {
            case 0:
                super.onAnimationStart(animation);
                break;
            case 1:
                final FloatingButtonAnimator sw = (FloatingButtonAnimator) this.target;
                // Passes 0 at start; the end callback passes 4 only when the run was not
                // cancelled.
                sw.view.setInternalVisibility(0, false);
                sw.animState = 1;
                sw.currentAnimator = animation;
                this.cancelled = false;
                break;
        }
    }

    /**
     * Both phases only raise the flag; the actual clean-up waits for `onAnimationEnd`.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (phase) {
            case 0:
                this.cancelled = true;
                break;
            case 1:
                this.cancelled = true;
                break;
        }
    }

    /**
     * Phase 0 consumes the cancel flag or settles the scrollbar state; phase 1 always clears the
     * owner's animator fields.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (phase) {
            case 0:
                // A cancelled run clears the flag and skips the state change, so the next run is
                // judged on its own.
                if (this.cancelled) {
                    this.cancelled = false;
                } else {
                    final ScrollbarController checkableImageButton = (ScrollbarController) this.target;
                    // Reads the owner's `showHideAnimator`, not the `animation` argument, and
                    // casts its value to `Float`.
                    final Object value = checkableImageButton.showHideAnimator.getAnimatedValue();
                    // A final value of exactly 0.0 gives `animationState` 0 plus `setState(0)`;
                    // any other value, such as 1.0, gives state 2 and a redraw.
                    if (((Float) value).floatValue() == 0.0f) {
                        checkableImageButton.animationState = 0;
                        checkableImageButton.setState(0);
                    } else {
                        checkableImageButton.animationState = 2;
                        checkableImageButton.hostView.invalidate();
                    }
                }
                break;

            case 1:
                final FloatingButtonAnimator sw = (FloatingButtonAnimator) this.target;
                sw.animState = 0;
                sw.currentAnimator = null;
                // `animState` and `currentAnimator` are reset even on cancel; only the visibility
                // change is skipped.
                if (!this.cancelled) {
                    sw.view.setInternalVisibility(4, false);
                }
                break;
        }
    }
}
