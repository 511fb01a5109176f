package unnamed

class PendingRequest(
    val boundsProvider: BoundsProvider,
    val continuation: CancellableResume
) {

    override fun toString(): String {
        // A labelled continuation context is not supported here
        if (continuation.context[ContextLabel.key] != null) {
            throw ClassCastException()
        }
        // Bounds are read at call time, and the hash is shown in hex.
        return "Request@${hashCode().toString(16)}(currentBounds()=${boundsProvider.invoke()}, " +
                "continuation=$continuation)"
    }
}
