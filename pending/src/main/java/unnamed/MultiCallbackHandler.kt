/*
 * Implements a set of callback and function interfaces in one class whose behavior is set by the
 * constructor's kind code and its untyped owner and payload. A stored-value lookup reads one id
 * through a repository cache, falls back to storage, removes expired entries and parses the rest.
 * Two SQLite event-store paths prune over-retried events or load a batch of events with their
 * metadata. The other methods relay permission results, camera future completers, task
 * completions, network responses, location fixes and message batches to the objects held in owner
 * and payload. No state is kept besides those three constructor values.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.os.SystemClock
import androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException
import com.android.volley.Response
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.dorsaza.tanuki.core.model.LatLngModel
import com.dorsaza.tanuki.ui.main.MainActivity
import com.yandex.div.core.expression.storedvalues.StoredValueDeclarationException
import com.yandex.div.storage.RawJsonRepositoryException
import java.util.Collections
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import org.json.JSONException
import org.json.JSONObject
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.MessageTracker
import ru.webim.android.sdk.impl.MessageStreamImpl
import ru.webim.android.sdk.impl.backend.callbacks.DefaultCallback
import ru.webim.android.sdk.impl.items.responses.SearchResponse
import ru.webim.android.sdk.impl.items.responses.ServerConfigsResponse
import timber.log.Timber

/**
 * Each method casts owner and payload to the types its branch expects, so the kind must be paired
 * with matching objects or the first cast throws ClassCastException.
 */
class MultiCallbackHandler(
    val owner: Any?,
    val kind: Int,
    val payload: Any?
) : Resolver, TaskContinuation, ErrorTransformerSource, ValueSource, OnCompleteListener<Any?>, Response.Listener<Any?>,
    SuccessListener, MessageTracker.GetMessagesCallback, DefaultCallback<Any?>, Subscribable, StoragePermissionCallback,
    CriticalSection, AsyncFunction, DatabaseFunction {

    /**
     * Looks up the record with id "stored_value_" plus the name, so "theme" is read as
     * "stored_value_theme". Storage and JSON failures are sent to the error collector rather than
     * thrown, and every failure path returns null.
     */
    fun resolveStoredValue(storedValueName: String): Any? {
        val holder = owner as ModelFunctionAdapter
        val errorCollector = payload as ErrorCollector
        val stateName = "stored_value_".plus(storedValueName)
        val lazy = (holder.storedValues as ExpressionBuilderHolder).repository as LazyValue
        val value = lazy.value as RawJsonRepositoryResult
        val ids = listOf(stateName)
        val readResult: RawJsonReadResult
        if (!ids.isEmpty()) {
            // Starts as every requested id, and each cache hit is removed, so what remains is
            // exactly what storage must supply.
            val missingIds = ids.toMutableSet()
            val found = ArrayList<RawJsonEntry>(ids.size)
            val cache = value.cache
            for (id in ids) {
                val cached = cache[id]
                if (cached != null) {
                    found.add(cached)
                    missingIds.remove(id)
                }
            }
            if (!missingIds.isEmpty()) {
                // Entries missing from the cache are read from storage and cached.
                val errors = ArrayList<RawJsonRepositoryException>()
                val storage = value.storage
                val message = "Read raw jsons with ids: $missingIds"
                val storageErrors = ArrayList<Any?>()
                var restored: List<RawJsonEntry> = emptyList()
                // An SQLException or IllegalStateException from storage is wrapped as an error and
                // leaves restored empty, so a failed read yields no data instead of an exception.
                try {
                    restored = storage.readRawJsons(missingIds)
                } catch (e: SQLException) {
                    storageErrors.add(RawJsonStorage.wrapError(storage, e, message))
                } catch (e: IllegalStateException) {
                    storageErrors.add(RawJsonStorage.wrapError(storage, e, message))
                }
                errors.addAll(RawJsonRepositoryResult.toRepositoryErrors(storageErrors))
                val loaded = RawJsonReadResult(restored, errors)
                // Entries read from storage are put in the cache, so the next lookup for the same
                // id is served from memory.
                for (entry in restored) {
                    cache[entry.id] = entry
                }
                // Cached entries come first in the result, followed by those just loaded.
                readResult = RawJsonReadResult(found + loaded.data, loaded.errors)
            } else {
                readResult = RawJsonReadResult(found, emptyList())
            }
        } else {
            readResult = RawJsonReadResult.EMPTY
        }
        // Errors are reported but do not stop the lookup; after a failed read the data list is
        // empty and the method returns null.
        for (e in readResult.errors) {
            errorCollector.logError(e as RawJsonRepositoryException)
        }
        val entry = readResult.data.firstOrNull() as RawJsonEntry?
        var variable: StoredVariable?
        if (entry != null) {
            val data = entry.data
            if (data != null) {
                // expiration_time is compared with System.currentTimeMillis(), so it is an epoch
                // millisecond value; an equal time already counts as expired, e.g. 5000 against a
                // clock of 5000.
                if (data.has("expiration_time")) {
                    val expirationTime = data.getLong("expiration_time")
                    if (System.currentTimeMillis() >= expirationTime) {
                        // Expired values are removed from storage and from the cache.
                        val repository = lazy.value as RawJsonRepositoryResult
                        val predicate = IdMatcher(stateName, 4)
                        val storage = repository.storage
                        val removedIds = LinkedHashSet<String>()
                        // removedIds is handed to the reader and afterwards drives eviction from
                        // the cache, so the cache drops the same ids that the storage statement
                        // handled.
                        val reader = StorageReader(storage, predicate, removedIds, 12)
                        val statements = arrayOf<StorageStatement>(IndexedStatement(1, reader))
                        val executor = storage.statementExecutor as StatementExecutor
                        executor.execute(TransactionMode.ABORT_TRANSACTION, *statements)
                        val result = executor.execute(TransactionMode.SKIP_ELEMENT, IndexedStatement(0, removedIds))
                        RawJsonRepositoryResult.toRepositoryErrors(result.errors)
                        for (id in removedIds) {
                            repository.cache.remove(id)
                        }
                        // An expired entry yields null and is never parsed, whatever the removal
                        // reported.
                        return null
                    }
                }
                try {
                    // getString throws JSONException when "type" is absent, which the catch below
                    // turns into a logged declaration error.
                    val string = data.getString("type")
                    // An unrecognized type string gives null here and is logged with the offending
                    // type name.
                    val type = StoredValueType.Converter.fromString(string)
                    if (type != null) {
                        variable = ExpressionBuilderHolder.parseStoredValue(data, type, storedValueName)
                    } else {
                        errorCollector.logError(
                            StoredValueDeclarationException(
                                "Stored value '" + storedValueName +
                                    "' declaration failed because of unknown type '" + string + "'"
                            )
                        )
                        variable = null
                    }
                } catch (e: JSONException) {
                    errorCollector.logError(
                        StoredValueDeclarationException(
                            "Stored value '" + storedValueName + "' declaration failed: " + e.message, e
                        )
                    )
                    variable = null
                }
            } else {
                variable = null
            }
        } else {
            variable = null
        }
        // Returns null on every failure branch, otherwise the parsed variable's current value.
        return if (variable != null) variable.currentValue() else null
    }

    override fun apply(o: Any?): Any? {
        when (kind) {
            23 -> {
                // Kind 23 runs the SQL statement in payload first, then counts events with at
                // least 16 attempts per transport. It records those counts as dropped for
                // MAX_RETRIES_REACHED before deleting the rows. The count must come before the
                // delete, or nothing would be left to report.
                val database = o as SQLiteDatabase
                val store = owner as EventStore
                database.compileStatement(payload as String).execute()
                val cursor: Cursor = database.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                    null
                )
                // The cursor is closed in finally, even if recording a drop throws.
                try {
                    while (cursor.moveToNext()) {
                        val i = cursor.getInt(0)
                        val string = cursor.getString(1)
                        store.recordDropped(i, EventDropReason.MAX_RETRIES_REACHED, string)
                    }
                } finally {
                    cursor.close()
                }
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                return null
            }
            else -> {
                // Loads up to batchSize events for the filter's own priority, then fills the rest
                // from other priorities.
                val database = o as SQLiteDatabase
                val store = owner as EventStore
                val config = store.config
                val limit = config.batchSize
                val filter = payload as EventFilter
                val list = store.loadEvents(database, filter, limit)
                // Priorities are tried in declaration order, skipping the filter's own. Example:
                // batchSize 100 with 60 loaded asks the next priority for 40; if it returns all
                // 40, remaining reaches 0 and the loop stops.
                for (priority in TransportType.values()) {
                    if (priority != filter.priority) {
                        val size = list.size
                        val remaining = config.batchSize - size
                        if (remaining <= 0) break
                        list.addAll(store.loadEvents(database, filter.withPriority(priority), remaining))
                    }
                }
                val map = HashMap<Long, MutableSet<EventMetadataEntry>>()
                // Builds a comma-separated IN clause from the loaded ids, e.g. ids 5 and 9 give
                // "event_id IN (5,9)".
                val builder = StringBuilder("event_id IN (")
                for (i in 0 until list.size) {
                    builder.append((list[i] as PersistedEvent).id)
                    if (i < list.size - 1) {
                        builder.append(',')
                    }
                }
                val builder1 = builder.append(')')
                val cursor: Cursor = database.query(
                    "event_metadata", arrayOf("event_id", "name", "value"),
                    builder1.toString(), null, null, null, null
                )
                try {
                    while (cursor.moveToNext()) {
                        val eventId = cursor.getLong(0)
                        // Metadata rows are grouped into one set per event id, created on first
                        // sight of that id.
                        var set = map[eventId]
                        if (set == null) {
                            set = HashSet()
                            map[eventId] = set
                        }
                        set.add(EventMetadataEntry(cursor.getString(1), cursor.getString(2)))
                    }
                } finally {
                    cursor.close()
                }
                // Rebuild each loaded event with its stored metadata.
                val iterator = list.listIterator()
                while (iterator.hasNext()) {
                    val record = iterator.next() as PersistedEvent
                    // Events with no metadata rows stay in the list unchanged.
                    if (!map.containsKey(record.id)) {
                        continue
                    }
                    val metadataBuilder = record.data.toBuilder()
                    val id = record.id
                    for (entry in map[id]!!) {
                        metadataBuilder.addMetadata(entry.name, entry.value)
                    }
                    val rebuilt = metadataBuilder.build()
                    // iterator.set replaces the event in place, so the batch keeps its load order.
                    iterator.set(PersistedEvent(id, record.context, rebuilt))
                }
                // Returns the same list that loadEvents produced, now holding the rebuilt events.
                return list
            }
        }
    }

    override fun onResult(o: Any?) {
        // The result map goes from permission name to granted flag; an empty map skips all queued
        // requests.
        val perms = o as Map<*, *>
        val logger = Timber
        logger.f("ActivityViewModel - STARTHANDLING - $perms")
        val model = owner as PermissionsManager
        logger.f(StringFormat.concat(model.queue().size, "ActivityViewModel QUEUE - "))
        if (perms.isNotEmpty()) {
            for (request in model.queue()) {
                val names = request.permissions
                // A permission missing from the map compares unequal to true, so it counts as not
                // granted; a request with no permissions counts as granted.
                val granted = names.all { perms[it] == true }
                // Rationale is true only when the request names at least one permission and the
                // activity asks for a rationale on every one of them.
                val rationale = names.isNotEmpty() && names.all {
                    (this.payload as MainActivity).shouldShowRequestPermissionRationale(it as String)
                }
                val callbacks = request.callbacks
                val log = Timber
                log.f("ActivityViewModel $request isGranted - isGranted - $granted")
                log.f("ActivityViewModel $request rationale - showRationale - $rationale")
                // Example: not granted, rationale true and ignoreRationale false runs only
                // onRationale. The branch below is then skipped, so neither onGranted nor onDenied
                // fires and PermissionRequireAction2 is not launched.
                if (!granted && rationale) {
                    (callbacks.onRationale as Function0<*>).invoke()
                }
                val scope = model.scope
                // PermissionRequireAction is launched only for a denied request that is absent
                // from the current queue.
                if (!granted && !model.queue().contains(request)) {
                    CoroutineLauncher.launch(scope, null, null, PermissionRequireAction(model, request, null), 3)
                }
                // With ignoreRationale set, a denied request that showed a rationale invokes
                // neither onGranted nor onDenied, but PermissionRequireAction2 is still launched.
                if (granted || !rationale || request.ignoreRationale) {
                    if (granted) {
                        (callbacks.onGranted as Function0<*>).invoke()
                    } else if (!rationale) {
                        (callbacks.onDenied as Function0<*>).invoke()
                    }
                    CoroutineLauncher.launch(scope, null, null, PermissionRequireAction2(model, request, null), 3)
                }
                // The previous job is cancelled before a new one is stored; because this runs once
                // per request, model.job ends up holding only the job launched for the last
                // request.
                val job = model.job
                job?.cancel(null)
                model.job = CoroutineLauncher.launch(scope, null, null, PermissionRequireAction3(model, null), 3)
            }
        }
    }

    override fun subscribe(observer: SubscriptionObserver) {
        when (kind) {
            20 -> {
                // Kind 20 subscribes the owner as a MultiRoleHolder and any other kind subscribes
                // it as an ItemModelHolder, in both cases to the payload source.
                val holder = owner as MultiRoleHolder
                (payload as Subscribable).subscribe(holder)
                return
            }
            else -> {
                val holder = owner as ItemModelHolder
                (payload as Subscribable).subscribe(holder)
                return
            }
        }
    }

    override fun execute(): Any? {
        val store = (owner as ProductClickHandlerHolder).store as EventStore
        val ids = payload as Iterable<*>
        // An empty id collection skips the statement, so no DELETE is run for it.
        if (ids.iterator().hasNext()) {
            val s = "DELETE FROM events WHERE _id in " + EventStore.inClause(ids)
            store.database().compileStatement(s).execute()
        }
        return null
    }

    override fun get(): Any? {
        val database = owner as DatabaseConnection
        val query = payload as QueryTarget
        // Runs the payload query against the owner connection and returns the cursor open; this
        // method does not close it.
        return query.invoke(database) as Cursor
    }

    override fun attachCompleter(completer: Completer): Any? {
        when (kind) {
            // Every branch returns a label string except kind 6, which returns the payload.
            1 -> {
                val state = owner as CameraInfoState
                val executor: Executor = state.executor
                // The timestamp is captured at call time, before the runnable is queued on the
                // state's executor, and is passed to that runnable.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val context = payload as Context
                executor.execute(CameraAvailabilityRunnable(state, context, executor, completer, elapsedRealtime, 1))
                return "CameraX initInternal"
            }
            6 -> {
                // Kind 6 hands the completer to a ListenableFutureCompleter registered on the
                // deferred job's completion, so the completer is settled only when that job
                // finishes.
                val deferred: LaunchedJob = owner as FutureHolder
                deferred.invokeOnCompletion(ListenableFutureCompleter(completer, 9, deferred))
                return payload
            }
            7 -> {
                val transition = owner as ViewTransition
                transition.submit(DispatchRunnable(transition, payload as PathBuilder, completer, 9), PostAction(2))
                return "Init GlRenderer"
            }
            // Kind 22 chains an already-complete future through CameraInitFunction and attaches a
            // ChangeListener carrying the completer. It uses direct executors and sets this up
            // while holding provider.lock.
            22 -> {
                val provider = owner as CameraProvider
                val state = payload as CameraInfoState
                synchronized(provider.lock) {
                    val chain = CameraXFuture.from(ImmediateFuture.EMPTY)
                    val initFunction = CameraInitFunction(state, 29)
                    val executor = DateFormatter.directExecutor()
                    val transformed = FutureUtils.transformAsync(chain, initFunction, executor)
                    val listener = ChangeListener(completer, 16, state)
                    val listenerExecutor = DateFormatter.directExecutor()
                    transformed.addListener(FutureListenerRunnable(transformed, 0, listener), listenerExecutor)
                    return "ProcessCameraProvider-initializeCameraX"
                }
            }
            else -> {
                // Stores the completer in the shared reference, so whoever reads that reference
                // later can complete the request.
                val request = owner as SurfaceProvider
                (payload as AtomicReference<Any?>).set(completer)
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val argument = payload
        val receiver = owner
        when (kind) {
            11 -> {
                // Kind 11 forwards the service, intent and task without further checks.
                EnhancedIntentService.b(receiver as EnhancedIntentService, argument as Intent, task)
                return
            }
            else -> {
                // Only when task.o() is true is task.k() used as ReviewInfo and passed with the
                // activity to the receiver; a CompletionHandler is then attached to the returned
                // task.
                if (task.o()) {
                    val info = task.k() as ReviewInfo
                    val flow = (receiver as com.google.android.play.core.review.b).a(argument as MainActivity, info)
                    flow.addOnCompleteListener(CompletionHandler(25))
                }
                return
            }
        }
    }

    override fun onResponse(o: Any?) {
        val obj = o as JSONObject
        val sender = owner as EventSender
        val onSuccess = payload as ResponseHandler
        // Logs the send, then passes the response JSON to the payload handler as a string.
        EventLogger.debug(sender, "Event from background successful sent")
        val s = obj.toString()
        onSuccess.invoke(s)
    }

    override fun onSuccess(o: Any?) {
        val argument = payload
        val receiver = owner
        when (kind) {
            14 -> {
                val location = o as Location?
                val function = argument as Function1<LatLngModel?, Unit>
                // With no location, the function is wrapped in a FunctionInvoker and handed to
                // requestLocation instead of being invoked here. A non-null location is reported
                // and passed on as a LatLngModel.
                if (location == null) {
                    val client = receiver as LocationClient
                    client.requestLocation(FunctionInvoker(function, 15, client))
                } else {
                    val latitude = location.latitude
                    val longitude = location.longitude
                    val model = LatLngModel(latitude, longitude)
                    LocationAnalytics.report("Google", model.lat, model.lon)
                    function.invoke(model)
                }
                return
            }
            18 -> {
                val response = o as ServerConfigsResponse
                // Kinds 18 and the default both forward the response and the payload callback to
                // static MessageStreamImpl members, each cast to its own response type.
                MessageStreamImpl.c(receiver as MessageStreamImpl, argument as MessageStream.LocationConfigCallback, response)
                return
            }
            else -> {
                val response = o as SearchResponse
                MessageStreamImpl.b(receiver as MessageStreamImpl, argument as MessageStream.SearchMessagesCallback, response)
                return
            }
        }
    }

    override fun receive(list: List<Message>) {
        when (kind) {
            16 -> {
                // Kind 16 appends the batch to the owner's list and passes an unmodifiable view of
                // the whole accumulated list. Example: 3 held messages plus a batch of 2 gives the
                // callback 5.
                val collected = owner as MutableList<Message>
                collected.addAll(list)
                val list1 = Collections.unmodifiableList(collected)
                (payload as MessageTracker.GetMessagesCallback).receive(list1)
                return
            }
            else -> {
                val tracker = owner as HistoryTracker
                // Other kinds wrap the payload callback with the owner tracker and forward the
                // batch unchanged.
                MessagesCallbackWrapper(tracker, 0, payload as MessageTracker.GetMessagesCallback).receive(list)
                return
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            // Kind 3 forwards a Date payload and kind 4 a HashMap payload to ConfigFetchHandler;
            // any other kind forwards a Task payload to ConfigRealtimeHttpClient. The result of
            // each call is returned as is.
            3 -> {
                val c = payload as Date
                ConfigFetchHandler.c(owner as ConfigFetchHandler, c, task)
            }
            4 -> {
                val c = payload as HashMap<*, *>
                ConfigFetchHandler.d(owner as ConfigFetchHandler, c, task)
            }
            else -> ConfigRealtimeHttpClient.a(owner as ConfigRealtimeHttpClient, payload as Task<*>, task)
        }
    }

    fun applyCaptureSurfaces(o: Any?): PendingResult {
        // Receives the resolved surfaces, where a null at an index marks a surface that could not
        // be obtained; payload holds the matching CameraSurface at the same index.
        val list = o as List<*>
        val session = owner as SyncCaptureSession
        CameraLogger.debug("SyncCaptureSessionBase", "[$session] getSurface...done")
        val future: ImmediateFuture
        if (list.contains(null)) {
            // indexOf returns the first null, so only the first missing surface is named, e.g.
            // [s0, null, null] reports payload[1].
            val indexOf = list.indexOf(null)
            val surface = (payload as ArrayList<*>)[indexOf] as CameraSurface
            val e = SurfaceClosedException("Surface closed", surface)
            future = ImmediateFuture(e, 1)
        } else if (list.isEmpty()) {
            // An empty list fails with IllegalArgumentException; a list with no nulls and at least
            // one surface succeeds with the list itself.
            val e = IllegalArgumentException("Unable to open capture session without surfaces")
            future = ImmediateFuture(e, 1)
        } else {
            future = FutureUtils.immediate(list)
        }
        return future
    }
}
