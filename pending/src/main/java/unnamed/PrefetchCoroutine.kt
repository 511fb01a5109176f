/*
 * Holds the session lock while it disables tracking, starts sending queued messages and processing
 * pending requests without waiting for them, emits Started, and waits for the order coroutine.
 */
package unnamed

import kotlinx.coroutines.launch

internal suspend fun prefetchCoroutine() {
    val sessionLock = AnalyticsTracker.sessionLock
    sessionLock.lock()
    try {
        AnalyticsTracker.enabled = false
        val inAppManager = AnalyticsTracker.inAppManager(AnalyticsTracker.instance)
        inAppManager.scope.launch {
            inAppManager.sendQueuedMessages()
        }
        val requestProcessor = AnalyticsTracker.inAppManager(AnalyticsTracker.instance).requestProcessor
        AppLogger.scope.launch {
            requestProcessor.processPendingRequests()
        }
        EventSender2.eventFlow.emit(SessionState.Started)
        val inAppManager2 = AnalyticsTracker.inAppManager(AnalyticsTracker.instance)
        // Only this launch gets the error handler, and join keeps the lock held until it finishes.
        inAppManager2.scope.launch(CoroutineErrorHandler(inAppManager2)) {
            inAppManager2.runOrderCoroutine()
        }.join()
    } finally {
        // Runs even if emit or join throws, so the lock is released.
        sessionLock.unlock()
    }
}
