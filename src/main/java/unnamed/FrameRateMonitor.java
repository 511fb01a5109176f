/*
 * Singleton that samples frame times on its own background thread. The constructor starts a
 * HandlerThread and queues message 0, which fetches that thread's Choreographer. Messages 1 and 2
 * add and remove a user. While at least one user is counted, doFrame stores the latest frame time
 * and reposts itself 500 ms later, so the value refreshes about twice a second.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Choreographer;

public final class FrameRateMonitor implements Choreographer.FrameCallback, Handler.Callback {
    public static final FrameRateMonitor INSTANCE = new FrameRateMonitor();
    public Choreographer choreographer;
    public int callbackCount = 0;
    /**
     * Volatile because it is written on the handler thread and may be read from other threads.
     */
    public volatile long frameTimeNanos = 0;
    public final Handler handler;

    public FrameRateMonitor() {
        HandlerThread handlerThread = new HandlerThread("ChoreographerOwner:Handler");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper(), this);
        // Queued first, so the looper sets choreographer before it handles any later message 1 or
        // 2 sent without delay.
        this.handler.sendEmptyMessage(0);
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.frameTimeNanos = frameTimeNanos;
        this.choreographer.postFrameCallbackDelayed(this, 500L);
    }

    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what == 0) {
            // Choreographer.getInstance returns the instance for the calling looper thread, so
            // frame callbacks run on this handler thread.
            this.choreographer = Choreographer.getInstance();
            return true;
        } else if (what == 1) {
            int count = this.callbackCount + 1;
            this.callbackCount = count;
            // Only the first user posts a callback, so adding more users does not start extra
            // callback chains.
            if (count == 1) {
                this.choreographer.postFrameCallback(this);
            }
            return true;
        } else if (what != 2) {
            return false;
        } else {
            int count = this.callbackCount - 1;
            this.callbackCount = count;
            if (count == 0) {
                this.choreographer.removeFrameCallback(this);
                // Reset to 0 once the last user leaves.
                this.frameTimeNanos = 0L;
            }
            return true;
        }
    }
}
