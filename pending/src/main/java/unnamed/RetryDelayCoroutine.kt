/*
 * Counts a retry and waits that attempt's listed delay, with the index capped at the table size,
 * then reruns the action; attempt five fires the callback first.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlin.math.min

suspend fun retryDelayCoroutine(
    counter: RetryCounter,
    action: SuspendAction,
) {
    counter.attempts += 1
    RetryCounter.delays[min(counter.attempts, RetryCounter.delays.size)]?.let { delayTime ->
        if (counter.attempts == 5) counter.callback?.invoke()
        delay(delayTime)
        action()
    }
}
