/*
 * Checks a view's on-screen position once per frame while the scope is active. It compares each
 * reading with the stored coordinates and calls notifyMoved when either axis changes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext

class ScreenPositionWatcher(val screenWatcher: Dr1) {
    suspend fun run(scope: CoroutineScope) {
        while (CoroutineScopes.isActive(scope)) {
            // A context carrying the frame-wait key is not supported here
            if (coroutineContext[ContextKeys.frameWaitKey] != null) {
                throw ClassCastException()
            }
            FrameClocks.fromContext(coroutineContext).withFrame(FrameCallbacks.minErrorLevel)
            // The location array holds the previous reading and getLocationOnScreen overwrites it
            // in place, so the old values are copied out first.
            val initX = screenWatcher.location[0]
            val initY = screenWatcher.location[1]
            screenWatcher.view.getLocationOnScreen(screenWatcher.location)
            val newX = screenWatcher.location[0]
            val newY = screenWatcher.location[1]
            if (initX != newX || initY != newY) {
                screenWatcher.notifyMoved()
            }
        }
    }
}
