/*
 * Runs one of two jobs, chosen by kind. Kind 0 places a layout node's lookahead delegate at
 * position value, using its wrapping coordinator's placement scope or else the owner's. Any other
 * kind ends playback: it reports elapsed time when positive, signals completion, cancels the
 * timer, clears progress and marks the controller stopped.
 */
package unnamed

import androidx.compose.ui.node.Owner

class PlacementAction(
    val subject: Any,
    val other: Any,
    val value: Long,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val measuring = subject as LayoutNodeMeasuring
                val delegate = measuring.layoutDelegate
                // Uses the parent's placement scope, falling back to the owner's
                val scope = if (!LayoutNodes.isLookaheadRoot(delegate.layoutNode) && !delegate.isInLookaheadPass) {
                    delegate.outerCoordinator().wrappedBy?.lookaheadDelegate()?.placementScope
                } else {
                    delegate.outerCoordinator().wrappedBy?.placementScope
                }
                PlacementScopeBase.placeAt(scope ?: (other as Owner).placementScope, delegate.outerCoordinator().lookaheadDelegate()!!, value)
            }
            else -> {
                val elapsed = (subject as LongHolder).value
                val controller = other as PlaybackController
                // elapsed only decides whether onElapsed runs; both callbacks receive value.
                if (elapsed > 0L) {
                    controller.onElapsed.invoke(value)
                }
                controller.onComplete.invoke(value)
                controller.cancelTimer()
                controller.clearProgress()
                controller.state = PlaybackState.STOPPED
            }
        }
    }
}
