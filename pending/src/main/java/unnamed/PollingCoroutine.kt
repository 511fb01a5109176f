package unnamed

import kotlinx.coroutines.delay

class PollingCoroutine(
    private val source: PollingSource
) {
    suspend fun run() {
        source.statusFlow.value = true
        var attempt = 1
        var remaining = source.checkStatus()
        // Up to three checks, each failed one followed by a short delay
        while (!remaining) {
            // The delay also follows the third failed check, so giving up takes at least 384 ms.
            delay(128L)
            if (attempt >= 3) break
            attempt++
            remaining = source.checkStatus()
        }
        if (remaining) {
            source.onReady()
        } else {
            source.onNotReady()
        }
    }
}
