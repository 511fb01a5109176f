/*
 * Turns a subscriber count into sharing commands: a positive count starts at once, while zero or
 * fewer emits stop commands after the configured delays.
 */
package unnamed

import kotlinx.coroutines.delay

internal class SubscriptionStateCollector(private val config: ReplayConfig) {

    suspend fun collect(collector: EventCollector, threshold: Int) {
        if (threshold > 0) {
            collector.emit(StateEvent.START)
            return
        }

        val delayBeforeStop = config.replayDuration
        delay(delayBeforeStop)

        // When tailDelay is 0, STOP is skipped and only the reset is emitted once replayDuration
        // has passed.
        if (config.tailDelay > 0L) {
            collector.emit(StateEvent.STOP)
            delay(config.tailDelay)
        }
        collector.emit(StateEvent.STOP_AND_RESET_REPLAY_CACHE)
    }
}
