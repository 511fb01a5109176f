/*
 * Runs one of several background tasks, chosen by taskType, when invoked as a no-argument
 * function. Type 0 enqueues a one-time MindboxOneTimeEventWorker job under a unique name; the job
 * is delayed 120 seconds and needs a connected network. Type 1 builds the shared database once and
 * caches it. Type 2 scans the stored events and, if any is older than 120 seconds, runs a type-0
 * task through the exception handler. Any other type returns whether notifications are enabled,
 * while types 1 and 2 return Unit.
 */
package unnamed

import android.content.Context
import androidx.work.impl.model.WorkSpec
import cloud.mindbox.mobile_sdk.models.Event
import cloud.mindbox.mobile_sdk.repository.MindboxDatabase
import cloud.mindbox.mobile_sdk.services.MindboxOneTimeEventWorker
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.TimeUnit

public class MindboxBackgroundTask(
    private val context: Context, private val taskType: Int) : ArityLambda(0), Function0<Any?> {
    override fun invoke(): Any {
        return when(taskType) {
            0 -> {
                // Разовая отправка событий через 120 секунд при наличии сети
                val builder = SuspendMutex(MindboxOneTimeEventWorker::class.java)
                val unit = TimeUnit.SECONDS
                (builder.workSpec as WorkSpec).initialDelay = unit.toMillis(120)
                // Rejects a delay that would overflow when added to the current time. With a
                // 120000 ms delay, this throws only if the clock is within 120000 ms of
                // Long.MAX_VALUE.
                if(Long.MAX_VALUE - System.currentTimeMillis() <= (builder.workSpec as WorkSpec).initialDelay) {
                    throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
                }
                val workName = EventQueueKey.workName
                (builder.tags as HashSet<String>).add(workName)
                val triggers = TriggerSet()
                val connected = NetworkType.CONNECTED
                val constraints = WorkConstraints(0)
                constraints.requiredNetworkType = NetworkType.NOT_REQUIRED
                constraints.triggerContentUpdateDelay = -1L
                constraints.triggerMaxContentDelay = -1L
                HashSet<Any?>()
                constraints.requiresCharging = false
                constraints.requiresDeviceIdle = false
                // This network requirement is the last one set, so it is the one that applies, and
                // the work waits for a connected network.
                constraints.requiredNetworkType = connected
                constraints.requiresBatteryNotLow = false
                constraints.requiresStorageNotLow = false
                constraints.contentUriTriggers = triggers
                constraints.triggerContentUpdateDelay = -1L
                constraints.triggerMaxContentDelay = -1L
                (builder.workSpec as WorkSpec).constraints = constraints
                val request = builder.build()
                val workManager = WorkManagerHolder.getInstance(context)
                val policy = ExistingWorkMode.KEEP
                val requests = Collections.singletonList(request)
                if(requests.isEmpty()) {
                    throw IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.")
                }
                UniqueWorkChain(workManager, workName, policy, requests).enqueue()
            }
            1 -> {
                // Only the first call builds the database, with its migration registered before
                // build. Later calls reuse the instance kept in AppDispatchers.mindboxDatabase.
                if(AppDispatchers.mindboxDatabase == null) {
                    val applicationContext = context.applicationContext
                    val databaseBuilder = DatabaseBuilders.databaseBuilder(applicationContext, MindboxDatabase::class.java, "mindbox_db")
                    databaseBuilder.addMigrations(MindboxDatabase.m)
                    AppDispatchers.mindboxDatabase = databaseBuilder.build() as MindboxDatabase
                }
                Unit
            }
            2 -> {
                val now = System.currentTimeMillis()
                val handler = ExceptionHandler.instance
                val events = handler.runOrDefault(DefaultResults.emptyEvents, EventLoaders.loadAll) as List<*>
                val expired = ArrayList<Any?>()
                for(event in events) {
                    // Example: an event enqueued at 1000 ms and checked at 122001 ms has age
                    // 121000, which is above 120000, so it counts as expired. An age of exactly
                    // 120000 does not count.
                    if(now - (event as Event).enqueueTimestamp > 120000L) {
                        expired.add(event)
                    }
                }
                if(!expired.isEmpty()) {
                    val workName = EventQueueKey.workName
                    // The send is not made here. A type-0 task is run instead, which schedules the
                    // delayed worker.
                    handler.run(MindboxBackgroundTask(context, 0))
                }
                Unit
            }
            else -> {
                val notificationManager = NotificationsHelper(context).notificationManager
                notificationManager.areNotificationsEnabled()
            }
        }
    }
}
