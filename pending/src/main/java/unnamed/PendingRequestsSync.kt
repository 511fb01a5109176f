/*
 * Sends log entries that are still pending and not yet in the stored id set, then waits for every
 * send to be checked. It reads both report URLs from the store and keeps logs whose status is the
 * default value. Before sending, it records each chosen id in MonitoringPreferences.requestIds.
 * Each send's result goes to its own check coroutine in the caller's scope, and all of them are
 * awaited together.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll

class PendingRequestsSync(private val repo: LogRequestRepository) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val store = repo.store
        val reportUrl = store.fetchFirst()
        val forcedReportUrl = store.fetchSecond()

        // The reader must be a LogReaderImpl; any other implementation makes this cast throw.
        val allLogs = (repo.logReader as LogReaderImpl).getLogs()
        // A null or empty log list yields no work, so nothing is sent and awaitAll returns at
        // once.
        val pendingLogs = if (allLogs.isNullOrEmpty()) {
            emptyList()
        } else {
            allLogs.filter { it.status == ClipboardHelper.defaultValue }
        }

        val toSend = pendingLogs.filter { entry ->
            val ids = ContainerAdapter.getSafely(hashSetOf(), store::selectedFileKey)
            entry.id !in ids
        }

        // Remember the ids before sending so they are not picked up again
        toSend.forEach { entry ->
            val existing = ContainerAdapter.getSafely(hashSetOf(), store::selectedFileKey)
            // For each entry, the set is read again, the id is added, and the whole set is written
            // back as JSON.
            existing.add(entry.id)
            // The TypeToken gives Gson the HashSet<String> type for serialization.
            val json = store.gson.toJson(existing, object : TypeToken<HashSet<String>>() {}.type)
            ContainerAdapter.runSafely { MonitoringPreferences.requestIds = json }
        }

        toSend
            .map { entry ->
                val deferred = store.send(entry.date, entry.log)
                // Each check coroutine gets the send's deferred result, both report URLs and the
                // entry it belongs to.
                CoroutineLauncher.async(
                    scope = scope,
                    coroutine = LogExportCheckCoroutine(repo, deferred, reportUrl, forcedReportUrl, entry)
                )
            }
            .awaitAll()
    }
}
