package unnamed

class ResetFlagAfterDelay(
    private val owner: ScrollCaptureDelegate,
    private val onFinished: Runnable
) {
    // Moves the offset back to zero, then clears the capturing flag and notifies the caller.
    suspend fun run() {

        val delegate = owner.offsetHolder
        val target = 0f
        val current = delegate.offset
        // Moving by the difference lands exactly on zero; an offset of 120 gives a delta of -120.
        val delta = target - current
        delegate.animateBy(delta)

        owner.captureState.isCapturing.value = false

        onFinished.run()

    }
}
