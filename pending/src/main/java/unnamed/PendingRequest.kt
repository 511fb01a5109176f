/*
 * Pairs a bounds provider with a cancellable continuation and renders both for debugging, invoking
 * the provider each time toString runs.
 */
package unnamed

class PendingRequest(
    val boundsProvider: BoundsProvider,
    val continuation: CancellableResume
) {

    override fun toString(): String {
        // A labelled continuation context also shows its label
        if (continuation.context[ContextLabel.key] != null) {
            // The hash code is printed in base 16, and the label is looked up twice.
            return "Request@${hashCode().toString(16)}[${continuation.context[ContextLabel.key]}](currentBounds()=${boundsProvider.invoke()}, " +
                    "continuation=$continuation)"
        }
        return "Request@${hashCode().toString(16)}(currentBounds()=${boundsProvider.invoke()}, " +
                "continuation=$continuation)"
    }
}
