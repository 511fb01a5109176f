/*
 * Runs one timer. It reads the duration from the current clock source, waits 40, and marks the
 * timer's entry as expiring if it exists. It then waits out the remainder and calls onFinished.
 */
package unnamed

class TimerExpiryAction(
    private val host: TimerHost,
    private val timerKey: Long
) : SuspendTask<Any?>() {

    override suspend fun run() {
        val time = AppUtils.currentLocal(host, ProviderKeys.clock) as ClockSource
        val duration = time.durationMillis()
        DelayHelper.delay(40L)
        (host
            .timers
            .get(timerKey) as TimerEntry?)
            ?.expiring = true
        // The two waits add up to the full duration; for example, 1000 splits into 40 and 960.
        DelayHelper.delay(duration - 40L)
        host.onFinished.invoke()
    }
}
