/*
 * Observes playback for the session's orientation with the given callbacks and reports a
 * cancellation to the session's cancel callback.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.runPlaybackSync(
    scope: ar1,
    session: PlaybackSession,
    onStart: ThreeArgAction,
    onEnd: DispatchLambda2,
    onPlayingAt: PlaybackHandler,
    onBufferingAt: PlaybackHandler,
    config: PlaybackOptions
) {
    try {
        scope.observePlayback(
            orientation = session.orientation,
            onStart = onStart,
            onEnd = onEnd,
            onPlayingAt = onPlayingAt,
            onBufferingAt = onBufferingAt,
            config = config
        )
    } catch (e: CancellationException) {
        session.cancelCallback?.onCancel(CancelReason.Cancelled)
        // The exception is swallowed while this scope is still active and rethrown only once the
        // scope itself has been cancelled.
        if (!isActive) throw e
    }
}
