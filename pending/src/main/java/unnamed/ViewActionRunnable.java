/*
 * Runs one of three actions on a ViewAnimationHost, picked by mode. Mode 0 checks whether the
 * animated view's bottom leaves enough room for the host's gesture inset and, if not, enlarges the
 * view's bottom margin. Mode 1 hides the view. Any other mode shows it and starts an entry
 * animation, either a fade with a scale or a slide up from below. All state comes from host fields
 * such as the view, the inset, the interpolators and the durations. The update and end listeners
 * report back to the same host.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

public final class ViewActionRunnable implements Runnable {
    public final ViewAnimationHost host;
    /**
     * 0 applies the gesture inset, 1 hides, and any other value runs the show animation.
     */
    public final int mode;

    public ViewActionRunnable(ViewAnimationHost host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        int i = this.mode;
        ViewAnimationHost viewAnimationHost = this.host;
        switch (i) {
            case 0:
                // Without an animated view there is nothing to measure, so the runnable does
                // nothing.
                if (viewAnimationHost.animatedView != null) {
                    Context context = viewAnimationHost.context;
                    int clockValue = Clock.value;
                    WindowManager windowManager = (WindowManager) context.getSystemService("window");
                    Rect bounds;
                    // API 30 and above take the current window bounds. Older versions use the
                    // display's real size in a Rect anchored at 0,0.
                    if (Build.VERSION.SDK_INT >= 30) {
                        bounds = windowManager.getCurrentWindowMetrics().getBounds();
                    } else {
                        Display defaultDisplay = windowManager.getDefaultDisplay();
                        Point point = new Point();
                        defaultDisplay.getRealSize(point);
                        bounds = new Rect();
                        bounds.right = point.x;
                        bounds.bottom = point.y;
                    }
                    int screenHeight = bounds.height();
                    int[] location = new int[2];
                    View view = viewAnimationHost.animatedView;
                    view.getLocationInWindow(location);
                    // Space left between the view's bottom edge and the bottom of the screen
                    int bottomSpace = screenHeight - (view.getHeight() + location[1]) + ((int) view.getTranslationY());
                    int gestureInset = viewAnimationHost.gestureInset;
                    // getLocationInWindow includes translation, so adding translationY back
                    // measures the laid-out position. Example: screen 2000, view height 100 at y
                    // 1880 and no translation give a gap of 20. With inset 48, the margin grows by
                    // 28.
                    if (bottomSpace >= gestureInset) {
                        // The gap is already large enough, so the inset is only recorded and
                        // layout is left unchanged.
                        viewAnimationHost.appliedGestureInset = gestureInset;
                        return;
                    }
                    ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
                    if (!(viewLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
                        // With params that lack margins, the code logs and returns without
                        // recording appliedGestureInset.
                        io.sentry.config.a.l0(ViewAnimationHost.TAG, "Unable to apply gesture inset because layout params are not MarginLayoutParams");
                        return;
                    }
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewLayoutParams;
                    viewAnimationHost.appliedGestureInset = viewAnimationHost.gestureInset;
                    // Adds exactly the shortfall, so the view's bottom ends gestureInset above the
                    // screen bottom once layout runs.
                    marginLayoutParams.bottomMargin += viewAnimationHost.gestureInset - bottomSpace;
                    view.requestLayout();
                    return;
                }
                return;
            case 1:
                // Delegates the whole hide sequence to the host.
                viewAnimationHost.hide();
                return;
            default:
                View currentView = viewAnimationHost.animatedView;
                if (currentView != null) {
                    ViewParent parent = currentView.getParent();
                    AnimatedView animatedView = viewAnimationHost.animatedView;
                    if (parent != null) {
                        // The view is made visible only while it is attached to a parent, but the
                        // animation below still starts either way.
                        animatedView.setVisibility(0);
                    }
                    // Mode 1 fades alpha from 0 to 1 and scales from 0.8 to 1 together over one
                    // duration. Other modes slide the view up instead.
                    if (animatedView.getAnimationMode() == 1) {
                        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                        alphaAnimator.setInterpolator(viewAnimationHost.alphaInterpolator);
                        alphaAnimator.addUpdateListener(new AnimationUpdateListener(viewAnimationHost, 0, (byte) 0));
                        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
                        scaleAnimator.setInterpolator(viewAnimationHost.scaleInterpolator);
                        scaleAnimator.addUpdateListener(new AnimationUpdateListener(viewAnimationHost, 1, (byte) 0));
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(alphaAnimator, scaleAnimator);
                        animatorSet.setDuration(viewAnimationHost.duration);
                        animatorSet.addListener(new AnimationEndListener(viewAnimationHost, 3));
                        animatorSet.start();
                    } else {
                        int viewHeight = animatedView.getHeight();
                        ViewGroup.LayoutParams layoutParams = animatedView.getLayoutParams();
                        int height;
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            // The start offset includes the bottom margin so the view begins fully
                            // below its slot. For example, height 120 and margin 16 start it 136
                            // px down and animate it to 0.
                            height = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin + viewHeight;
                        } else {
                            height = viewHeight;
                        }
                        // The offset is set before starting so no frame shows the view at its
                        // final position first.
                        animatedView.setTranslationY(height);
                        ValueAnimator valueAnimator = new ValueAnimator();
                        valueAnimator.setIntValues(height, 0);
                        valueAnimator.setInterpolator(viewAnimationHost.translationInterpolator);
                        valueAnimator.setDuration(viewAnimationHost.translationDuration);
                        valueAnimator.addListener(new AnimationEndListener(viewAnimationHost, 1));
                        // The update listener receives the start height along with the host.
                        valueAnimator.addUpdateListener(new AnimationUpdateListener(viewAnimationHost, height));
                        valueAnimator.start();
                    }
                }
                return;
        }
    }
}
