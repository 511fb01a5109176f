package unnamed

import kotlin.coroutines.coroutineContext

internal suspend fun runStateLoop(stateOwner: StateOwner) {
    stateOwner.signal?.await()

    while (true) {
        // Frames are awaited only while a job exists. The job is read again after the frame
        // because it may have changed meanwhile.
        if (stateOwner.job != null) {
            // Wait for the next frame, then let the job handle it
            frameClock(coroutineContext).withFrame(FrameCallbackWrapper(1, FrameAction(12)))
            stateOwner.job?.let {
                (it as FrameJob).onFrame()
            }
        }
        stateOwner.signal?.await()
    }
}
