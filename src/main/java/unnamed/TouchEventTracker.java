/*
 * Holds a scheduled executor and two prebuilt MotionEvents, an up and a down, at the origin with
 * zero times.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.concurrent.ScheduledExecutorService;

public final class TouchEventTracker {
    public final ScheduledExecutorService executor;

    /**
     * Action codes 1 and 0 are MotionEvent's ACTION_UP and ACTION_DOWN.
     */
    public MotionEvent upEvent = MotionEvent.obtain(0L, 0L, 1, 0.0F, 0.0F, 0);
    public MotionEvent downEvent = MotionEvent.obtain(0L, 0L, 0, 0.0F, 0.0F, 0);

    public TouchEventTracker(ScheduledExecutorService scheduler) {
        this.executor = scheduler;
    }
}
