/*
 * Waits up to 1500 ms for redirection config, stores the result even when it is null, then marks
 * the state as loaded.
 */
package unnamed

suspend fun delayedEmitSuspend(timedState: TimedState) {
    val newData = Delays.runWithTimeout(1500L, FirstNonNullCoroutine(timedState, null))
    timedState.redirectionConfig = newData as RedirectionConfigData?
    timedState.loaded.updateState(null, true)
}
