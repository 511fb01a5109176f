/*
 * A Runnable whose kind picks one of five jobs on target, with flag as the boolean input. Kind 0
 * publishes a connectivity change and kind 1 resets profiler timing stats. Kind 2 binds ad views,
 * kind 3 sets the default data collection state, and any other kind updates a sharing flag. For
 * kind 1, flag also serves as a posted-once guard.
 */
package unnamed

import android.os.Handler

class FlagRunnable(
    val kind: Int,
    val target: Any?,
    var flag: Boolean
) : Runnable {

    /**
     * Starts with flag false so the first postOnce call posts.
     */
    constructor(holder: ComponentHolder) : this(1, holder, false)

    /**
     * Sets flag after posting, so repeated calls post at most once until run clears it; only kind
     * 1 clears it.
     */
    fun postOnce(handler: Handler) {
        if (!flag) {
            handler.post(this)
            flag = true
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val callback = target as ConnectivityCallback
                MainThreadChecker.check()
                val state = callback.monitor as SuspendMutex
                val previous = state.connected
                val current = flag
                state.connected = current
                // The listener is told only when the stored state actually changes.
                if (previous != current) {
                    (state.listener as ConnectivityListener).onConnectivityChanged(current)
                }
            }
            1 -> {
                val holder = target as ComponentHolder
                // Snapshotting and resetting happen under the primary holder's lock.
                synchronized(holder.primary as ComponentHolder) {
                    val profiler = holder.primary as ComponentHolder
                    // The report is only built when something was recorded since the last reset
                    if ((profiler.secondary as TimingStats).count > 0 ||
                        (profiler.byType as StatsMap).entries.any { (it.value as TimingStats).count > 0 }
                    ) {
                        profiler.snapshot()
                    }
                    // After an optional snapshot, the totals, the secondary stats and every
                    // per-type entry are zeroed.
                    val totals = profiler.primary as TimingStats
                    totals.totalTime = 0L
                    totals.count = 0
                    val secondary = profiler.secondary as TimingStats
                    secondary.totalTime = 0L
                    secondary.count = 0
                    for (entry in (profiler.byType as StatsMap).entries) {
                        val value = entry.value as TimingStats
                        value.totalTime = 0L
                        value.count = 0
                    }
                }
                // Clearing the guard lets postOnce schedule the next report.
                flag = false
            }
            2 -> {
                val task = target as AdViewTask
                val view = (task.source as AdViewSource).getView()
                val assetViews = (task.source as AdViewSource).getAssetViews()
                val clickableViews = (task.source as AdViewSource).getClickableViews()
                task.renderer.bindViews(view, assetViews, clickableViews, flag)
            }
            3 -> {
                val controller = target as DataCollectionController
                // Captured before the default is changed, for comparison afterwards.
                val wasEnabled = (controller.service as MeasurementService).isDataCollectionEnabled()
                val service = controller.service as MeasurementService
                val previousDefault = service.defaultDataCollection == true
                val enabled = flag
                (controller.service as MeasurementService).defaultDataCollection = enabled
                // When the default was already this value, a verbose note is logged.
                if (previousDefault == enabled) {
                    val logger = (controller.service as MeasurementService).logger
                    MeasurementService.ensureInitialized(logger)
                    logger.verboseLog.logValue(enabled, "Default data collection state already set to")
                }
                // If the actual state changed and now matches the new default, the state is
                // applied without a warning. For example, false before, default set to true and
                // now true applies quietly; any other case logs the mismatch first.
                if ((controller.service as MeasurementService).isDataCollectionEnabled() != wasEnabled) {
                    val nowEnabled = (controller.service as MeasurementService).isDataCollectionEnabled()
                    val current = controller.service as MeasurementService
                    if (nowEnabled == (current.defaultDataCollection == true)) {
                        controller.applyDataCollectionState()
                        return
                    }
                }
                val logger = (controller.service as MeasurementService).logger
                MeasurementService.ensureInitialized(logger)
                logger.warnLog.logValues(enabled, wasEnabled, "Default data collection is different than actual status")
                controller.applyDataCollectionState()
            }
            else -> {
                val task = target as ConsentUpdateTask
                MeasurementFlags.level
                val service = (task.host as ServiceHost).service
                val enabled = flag
                // The message is queued and flushed only when the sharing flag really changes.
                if (service.sharingEnabled != enabled) {
                    service.sharingEnabled = enabled
                    val message = FlagMessage(enabled)
                    val queue = service.messageQueue
                    queue.enqueue(23, message)
                    queue.flush()
                }
            }
        }
    }
}
