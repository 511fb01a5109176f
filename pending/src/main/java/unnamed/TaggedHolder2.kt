/*
 * Holds two untyped slots, primary and secondary, plus an integer kind, and each constructor fills
 * the slots with the objects that one group of methods later casts back and works on. Those groups
 * are unrelated: tracking which use cases are attached, reading and writing a configuration row
 * under Sentry spans, sending JSON events, finding text boundaries, delegating a variable scope,
 * caching computed serializers, releasing counted locks, signing data, scanning cell info and
 * relaying async results. A method only works when the instance came from the constructor that
 * stored the types it casts to. Any other constructor leads to a cast failure at run time.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.app.PendingIntent
import android.content.Context
import android.database.Cursor
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcel
import android.telephony.TelephonyManager
import android.view.Surface
import android.view.animation.Animation
import android.widget.EditText

import cloud.mindbox.mobile_sdk.models.Configuration
import cloud.mindbox.mobile_sdk.repository.MindboxDatabase_Impl

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.location.GeofencingRequest
import com.huawei.wisesecurity.kfs.exception.CryptoException

import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.Signature
import java.security.SignatureException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import org.json.JSONException
import org.json.JSONObject

/**
 * Each instance uses only the interfaces and methods that match the constructor that ran; the rest
 * are still present but cast the slots to types they do not hold.
 */
class TaggedHolder2 : SerializerCache, RemoteCall, VariableScope, BoundaryFinder, ConnectionFailedListener,
    CacheDirectorySupplier, FutureCallbackListener, AsyncCallback, SessionFactory, TaskHandle {
    /**
     * Set exactly once by every constructor; within this class only toString reads it.
     */
    val kind: Int
    /**
     * Untyped slot whose meaning depends on the constructor; methods cast it on every access, so a
     * wrong type or an unexpected null fails at the cast.
     */
    var primary: Any? = null
    var secondary: Any? = null

    /**
     * The flag is not read, and both slots stay null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The Context sits in secondary and primary starts null, so getVolleyCacheDir builds the cache
     * File on its first call and reuses it afterwards.
     */
    constructor(context: Context) {
        kind = 24
        this.secondary = context
        this.primary = null
    }

    /**
     * Same data as the four-argument constructor below, but with the arguments in the other order;
     * the flag there is ignored.
     */
    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        this.primary = first
        this.secondary = second
    }

    constructor(second: Any?, first: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.secondary = second
        this.primary = first
    }

    /**
     * lookupVariable searches these local variables before the delegate, while adding, resetting,
     * clearing and observing go only to the delegate.
     */
    constructor(delegate: VariableScope, localVariables: LocalVariables) {
        kind = 13
        this.primary = delegate
        this.secondary = localVariables
    }

    /**
     * Only the listed kinds get special setup; any other value, including ones used by other
     * constructors, gets the lock map and pool that releaseLock needs.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                this.secondary = Lazies.of(TaggedInitializer(this, 29))
            }
            15 -> {
                this.primary = NodeList(arrayOfNulls<TreeNode>(16))
            }
            17 -> {
                this.primary = null
                this.secondary = null
            }
            // The TelephonyManager is kept only when the service lookup returns one; otherwise
            // secondary stays null and scanCellInfo tries the lookup again.
            22 -> {
                val context = AppContextHolder.get()
                this.primary = context
                val phoneService = context.getSystemService(Context.TELEPHONY_SERVICE)
                if (phoneService is TelephonyManager) {
                    this.secondary = phoneService
                }
            }
            23 -> {
                // The DataOutputStream writes into this byte stream; 512 is only the starting
                // capacity, and the buffer grows when more is written.
                val stream = ByteArrayOutputStream(512)
                this.primary = stream
                this.secondary = DataOutputStream(stream)
            }
            else -> {
                this.primary = HashMap<String, WriteLock>()
                this.secondary = LockPool(1)
            }
        }
    }

    constructor(binder: ViewBinder?, extensionController: ExtensionController) {
        kind = 1
        this.primary = binder
        this.secondary = extensionController
    }

    /**
     * The insert adapter is bound to the same database, so saveConfiguration writes through the
     * database whose transaction it opens.
     */
    constructor(database: MindboxDatabase_Impl) {
        kind = 0
        this.primary = database
        this.secondary = InsertAdapter(database, 1)
    }

    /**
     * Only secondary is set, so primary stays null for this kind.
     */
    constructor(source: TransformSource) {
        kind = 16
        this.secondary = source
    }

    constructor(camera: CameraHandle) {
        kind = 5
        this.primary = camera
        val handler = StateHolder()
        this.secondary = handler
        val closed = DeviceState.CLOSED
        // A closed state is posted as soon as the holder exists, so the first value anyone reads
        // from it is closed and not empty.
        handler.post(StateValue(closed, null))
    }

    constructor(key: String) {
        kind = 20
        // A LinkedHashMap keeps insertion order, so the getActive methods list use cases in the
        // order they were first added; the key in primary is only used in the debug log.
        this.secondary = LinkedHashMap<String, UseCaseAttachInfo>()
        this.primary = key
    }

    /**
     * The function is called by resolveCached on a cache miss, and the concurrent map holds one
     * entry per Java class.
     */
    constructor(compute: Function2<*, *, *>) {
        kind = 6
        this.primary = compute
        this.secondary = ConcurrentHashMap<Any, Any>()
    }

    constructor(animation: Animation) {
        kind = 10
        this.primary = animation
        this.secondary = null
    }

    /**
     * The single animator is wrapped in a new AnimatorSet, so primary stays null, unlike the
     * Animation constructor, which fills primary.
     */
    constructor(animator: Animator) {
        kind = 10
        this.primary = null
        val set = AnimatorSet()
        this.secondary = set
        set.play(animator)
    }

    constructor(editText: EditText) {
        kind = 9
        this.primary = editText
        val watcher = EditTextWatcher(editText)
        this.secondary = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked locking: the first null check avoids taking the lock once the shared
        // factory exists, and the second check inside the lock makes sure two racing constructors
        // create only one factory.
        if (WatcherEditableFactory.instance == null) {
            val lock: Any = WatcherEditableFactory.LOCK
            synchronized(lock) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    try {
                        // The class is looked up without initializing it; if the lookup throws,
                        // watcherClass stays unset but the factory is still published and
                        // installed.
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                        // the watcher class is optional
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }

    /**
     * Only one location collection runs at a time: the job from the previous call, kept in
     * primary, is cancelled before a new one starts.
     */
    fun observeLatLng(latLngCallback: LatLngCallback) {
        val job = this.primary as RunningJob?
        if (job != null) {
            job.cancel(null)
        }
        val source = (this.secondary as LazyValue).value as LocationSource
        // Variant 0 picks the primary producer; every other value falls back to the second
        // producer.
        val locationFlow: DataFlow = when (source.variant) {
            0 -> FlowOps.fromProducer(PrimaryLocationProducer(source, null))
            else -> FlowOps.fromProducer(FallbackLocationProducer(source, null))
        }
        val collector = LatLngCollector(this, latLngCallback, null)
        val collecting = FlowStep(locationFlow, collector)
        val errorHandler = LatLngErrorHandler(latLngCallback, null)
        // The chain is location flow, then the collector that forwards to the callback, then the
        // error handler; the launched job is stored for the next call to cancel.
        this.primary = FlowOps.launchIn(FlowStep(collecting, errorHandler), ScopeProvider.scope.value as LaunchScope)
    }

    /**
     * Unknown ids are ignored. For a known id the entry is replaced with the new setup and
     * settings while its attached and active flags are carried over, and replacing a key keeps its
     * place in the map's order.
     */
    fun updateUseCase(useCaseId: String, sessionSetup: SessionSetup, settings: UseCaseSettings) {
        val map = this.secondary as LinkedHashMap<String, UseCaseAttachInfo>
        if (!map.containsKey(useCaseId)) {
            return
        }
        val state = UseCaseAttachInfo(sessionSetup, settings)
        val prevState = map[useCaseId] as UseCaseAttachInfo
        state.attached = prevState.attached
        state.active = prevState.active
        map[useCaseId] = state
    }

    fun scanCellInfo(callback: CellInfoCallback) {
        val context = this.primary as Context
        // The TelephonyManager is looked up once and cached; if the service is still missing, the
        // method logs and returns without calling the callback.
        if (this.secondary == null) {
            val service = context.getSystemService(Context.TELEPHONY_SERVICE)
            if (service !is TelephonyManager) {
                CellLog.warn("CellScanManager", "telephonyManager is null")
                return
            }
            this.secondary = service
        }
        // Below API level 29 the cell list is read synchronously and handed over at once.
        if (Build.VERSION.SDK_INT < 29) {
            val cellInfos = (this.secondary as TelephonyManager).allCellInfo
            callback.onCellInfo(cellInfos)
        } else if (Permissions.isGranted(context, "android.permission.ACCESS_FINE_LOCATION")) {
            try {
                (this.secondary as TelephonyManager).requestCellInfoUpdate(
                    WorkerPool.INSTANCE.executor as ThreadPoolExecutor,
                    CellInfoReceiver(callback)
                )
            } catch (e: Exception) {
                // If the async request throws, the last known cell list is passed to the callback
                // so the caller still gets an answer.
                CellLog.warn("CellScanManager", "requestCellInfoUpdate exception")
                val cellInfos = (this.secondary as TelephonyManager).allCellInfo
                callback.onCellInfo(cellInfos)
            }
        } else {
            // Without the permission only a warning is logged, and the callback is never called.
            CellLog.warn("CellScanManager", "do not ACCESS_FINE_LOCATION")
        }
    }

    fun dispatchError(message: String) {
        try {
            val jSONObject = JSONObject()
                .put("message", message)
                .put("action", this.secondary as String?)
            // With no dispatcher stored, the JSON is built and then dropped.
            val listener = this.primary as EventDispatcher?
            if (listener != null) {
                listener.dispatch("onError", jSONObject)
            }
        } catch (e: JSONException) {
            AdLogger.warn("Error occurred while dispatching error event.", e)
        }
    }

    fun dispatchScreenInfo(density: Float, width: Int, height: Int, maxWidth: Int, maxHeight: Int, rotation: Int) {
        try {
            val jsonObject = JSONObject()
                .put("width", width)
                .put("height", height)
                .put("maxSizeWidth", maxWidth)
                .put("maxSizeHeight", maxHeight)
                .put("density", density.toDouble())
                .put("rotation", rotation)
            (this.primary as EventDispatcher).dispatch("onScreenInfoChanged", jsonObject)
        } catch (e: JSONException) {
            AdLogger.warn("Error occurred while obtaining screen information.", e)
        }
    }

    fun dispatchSizeChanged(x: Int, y: Int, width: Int, height: Int) {
        try {
            val jsonObject = JSONObject()
                .put("x", x)
                .put("y", y)
                .put("width", width)
                .put("height", height)
            (this.primary as EventDispatcher).dispatch("onSizeChanged", jsonObject)
        } catch (e: JSONException) {
            AdLogger.warn("Error occurred while dispatching size change.", e)
        }
    }

    fun dispatchStateChanged(newState: String) {
        try {
            val json = JSONObject().put("state", newState)
            (this.primary as EventDispatcher).dispatch("onStateChanged", json)
        } catch (e: JSONException) {
            AdLogger.warn("Error occurred while dispatching state change.", e)
        }
    }

    override fun lookupVariable(name: String): ScopeVariable? {
        // local variables shadow the delegate's ones
        val resolved = (this.secondary as LocalVariables).find(name)
        // A local variable with the same name shadows the delegate's one, and the delegate is
        // asked only when find returns null.
        return resolved ?: (this.primary as VariableScope).lookupVariable(name)
    }

    /**
     * New variables always go to the delegate and never to the local set.
     */
    override fun addVariable(variable: ScopeVariable) {
        (this.primary as VariableScope).addVariable(variable)
    }

    override fun observeVariable(
        name: String,
        errorSink: ErrorSink?,
        observer: VariableObserver
    ): ObserverHandle {
        return (this.primary as VariableScope).observeVariable(name, errorSink, observer)
    }

    /**
     * Moves forward one segment boundary at a time and returns the first boundary whose character
     * is not whitespace. Example: if following(0) gives 1 and text[1] is a space, the loop asks
     * again from 1. Running out of boundaries or reaching the end of the text gives -1.
     */
    override fun nextWhitespaceBoundary(i: Int): Int {
        var index = i
        while (true) {
            index = (this.secondary as TextSegmenter).following(index)
            if (index == -1) {
                return -1
            }
            val text = this.primary as CharSequence
            if (index == text.length) {
                return -1
            }
            if (!Character.isWhitespace(text[index])) {
                return index
            }
        }
    }

    /**
     * Walks backward through boundaries and checks the character just before each one; boundary 0
     * has no such character, so it ends the search with -1.
     */
    override fun previousWhitespaceBoundary(i: Int): Int {
        var index = i
        while (true) {
            index = (this.secondary as TextSegmenter).preceding(index)
            if (index == -1 || index == 0) {
                return -1
            }
            if (!Character.isWhitespace((this.primary as CharSequence)[index - 1])) {
                return index
            }
        }
    }

    override fun resetScope() {
        (this.primary as VariableScope).resetScope()
    }

    /**
     * Two-level cache: the outer map is keyed by the Java class of key, and each CacheEntry maps a
     * list of wrapped type arguments to an Outcome.
     */
    override fun resolveCached(key: TypeClass, types: ArrayList<*>): Any? {
        val cache = this.secondary as ConcurrentHashMap<Any, Any>
        val javaClass = JavaClasses.of(key)
        var entry: Any? = cache[javaClass]
        if (entry == null) {
            entry = CacheEntry()
            // If two threads miss together, putIfAbsent makes sure both use the same CacheEntry,
            // and the loser throws its own one away.
            val existing = cache.putIfAbsent(javaClass, entry)
            if (existing != null) {
                entry = existing
            }
        }
        val cacheEntry = entry as CacheEntry
        val keys = ArrayList<Any>(Sizes.orDefault(types, 10))
        for (type in types) {
            // Each type is wrapped in a TypeInfoKey, and the list of wrappers is the inner cache
            // key, so equal argument lists find the same result.
            keys.add(TypeInfoKey(type as TypeInfo))
        }
        val results = cacheEntry.entries
        var result: Any? = results[keys]
        if (result == null) {
            val value: Any? = try {
                (this.primary as Function2<Any?, Any?, Any?>).invoke(key, types) as TypeSerializer?
            } catch (e: Throwable) {
                // A throwing computation is stored as a failure value instead of being rethrown,
                // so later calls with the same arguments get the cached failure without computing
                // again.
                Outcomes.failure(e)
            }
            val outcome = Outcome(value)
            // Null results are wrapped in an Outcome too, so they are cached. If two threads
            // compute at the same time, the first value stored wins and both return it.
            result = results.putIfAbsent(keys, outcome)
            if (result == null) {
                result = outcome
            }
        }
        return (result as Outcome).value
    }

    /**
     * Steps backward with preceding and returns the first boundary whose own character is not
     * whitespace, or -1 when no boundary is left.
     */
    override fun nextWordStart(i: Int): Int {
        var index = i
        while (true) {
            index = (this.secondary as TextSegmenter).preceding(index)
            if (index == -1) {
                return -1
            }
            if (!Character.isWhitespace((this.primary as CharSequence)[index])) {
                return index
            }
        }
    }

    /**
     * Steps forward with following and returns the first boundary whose preceding character is not
     * whitespace.
     */
    override fun previousWordEnd(i: Int): Int {
        var index = i
        while (true) {
            index = (this.secondary as TextSegmenter).following(index)
            if (index == -1) {
                return -1
            }
            if (!Character.isWhitespace((this.primary as CharSequence)[index - 1])) {
                return index
            }
        }
    }

    /**
     * Only the delegate is cleared; the local variables in secondary are left as they are.
     */
    override fun clearScope() {
        (this.primary as VariableScope).clearScope()
    }

    override fun setChangeCallback(callback: (ScopeVariable) -> Unit) {
        (this.primary as VariableScope).setChangeCallback(callback)
    }

    /**
     * Returns the row with the highest configurationId, or null when the table is empty. A child
     * Sentry span is opened only when a span is already active.
     */
    fun loadConfiguration(): Configuration? {
        val parentSpan: ISpan? = Sentry.getSpan()
        var configuration: Configuration? = null
        val childSpan: ISpan? = if (parentSpan != null) {
            parentSpan.startChild("db.sql.room", "cloud.mindbox.mobile_sdk.data.ConfigurationsDao")
        } else {
            null
        }
        val statement = SqlQuery.acquire(0, "SELECT * FROM mindbox_configuration_table ORDER BY configurationId DESC LIMIT 1")
        val db: SqlDatabaseBase = this.primary as MindboxDatabase_Impl
        db.checkNotSuspending()
        val cursor: Cursor = DbUtil.query(db, statement)
        try {
            // Column positions are looked up by name once, before the row is read.
            val configId = CursorUtil.columnIndex(cursor, "configurationId")
            val prevInstId = CursorUtil.columnIndex(cursor, "previousInstallationId")
            val prevDevId = CursorUtil.columnIndex(cursor, "previousDeviceUUID")
            val endpointId = CursorUtil.columnIndex(cursor, "endpointId")
            val domain = CursorUtil.columnIndex(cursor, "domain")
            val pkg = CursorUtil.columnIndex(cursor, "packageName")
            val verName = CursorUtil.columnIndex(cursor, "versionName")
            val verCode = CursorUtil.columnIndex(cursor, "versionCode")
            val subCus = CursorUtil.columnIndex(cursor, "subscribeCustomerIfCreated")
            val shouldCre = CursorUtil.columnIndex(cursor, "shouldCreateCustomer")

            if (cursor.moveToFirst()) {
                // Nullable text columns are read through isNull checks so SQL NULL becomes Kotlin
                // null; the two boolean columns are stored as integers, and any non-zero value
                // means true.
                configuration = Configuration(
                    cursor.getLong(configId),
                    if (cursor.isNull(prevInstId)) null else cursor.getString(prevInstId),
                    if (cursor.isNull(prevDevId)) null else cursor.getString(prevDevId),
                    if (cursor.isNull(endpointId)) null else cursor.getString(endpointId),
                    if (cursor.isNull(domain)) null else cursor.getString(domain),
                    if (cursor.isNull(pkg)) null else cursor.getString(pkg),
                    if (cursor.isNull(verName)) null else cursor.getString(verName),
                    if (cursor.isNull(verCode)) null else cursor.getString(verCode),
                    cursor.getInt(subCus) != 0,
                    cursor.getInt(shouldCre) != 0
                )
            }
        } finally {
            // Runs even when reading throws: the cursor is closed, the span is finished and the
            // statement is released.
            cursor.close()
            childSpan?.finish()
            statement.release()
        }
        return configuration
    }

    /**
     * The check expects only a cancelled request here; the consumer then gets result code 1
     * together with the stored Surface.
     */
    override fun onFailure(e: Throwable) {
        StateChecks.check(
            e is RequestCancelledException,
            "Camera surface session should only fail with request cancellation. Instead failed due to:\n$e"
        )
        (this.primary as ResultConsumer).accept(SurfaceResult(1, this.secondary as Surface))
    }

    /**
     * Success reports result code 0 with the same Surface, and the result value is not used.
     */
    override fun onSuccess(result: Any?) {
        (this.primary as ResultConsumer).accept(SurfaceResult(0, this.secondary as Surface))
    }

    override fun addGeofences(client: Any?, taskSource: Any?) {
        val locationClient = client as GeofenceClient
        val task = taskSource as TaskSource
        val request = this.primary as GeofencingRequest?
        val pendingIntent = this.secondary as PendingIntent?
        ArgChecks.notNull(pendingIntent, "PendingIntent must be specified.")
        val service = locationClient.service as LocationService
        val statusCallback = StatusCallback(0, task)
        val parcel: Parcel = service.obtainParcel()
        // Request, pending intent and status callback are written in this order, and the receiving
        // side must read them in the same order.
        ParcelUtil.writeParcelable(parcel, request)
        ParcelUtil.writeParcelable(parcel, pendingIntent)
        ParcelUtil.writeBinder(parcel, statusCallback)
        service.transact(57, parcel)
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        // Failing the sink while holding the connection state's lock keeps it from running
        // alongside other code that holds the same lock.
        synchronized((this.secondary as ConnectionState).lock) {
            (this.primary as FailureSink).fail(RuntimeException("Connection failed."))
        }
    }

    /**
     * Collects the session setups of attached entries in map order and logs their keys together
     * with the key stored in primary.
     */
    fun getActiveUseCases(): SessionSetupCollector {
        val collector = SessionSetupCollector()
        val keys = ArrayList<String>()
        val map = this.secondary as LinkedHashMap<String, UseCaseAttachInfo>
        for ((key, value) in map) {
            if (value.attached) {
                collector.add(value.sessionSetup)
                keys.add(key)
            }
        }
        CameraLog.debug("UseCaseAttachState", "All use case: $keys for camera: ${this.primary as String?}")
        return collector
    }

    /**
     * Despite the method name, it returns the session setups of attached entries in a read-only
     * view over a new list.
     */
    fun getActiveSurfaces(): Collection<Any?> {
        val outputs = ArrayList<Any?>()
        val map = this.secondary as LinkedHashMap<String, UseCaseAttachInfo>
        for (attachedState in map.values) {
            if (attachedState.attached) {
                outputs.add(attachedState.sessionSetup)
            }
        }
        return Collections.unmodifiableCollection(outputs)
    }

    /**
     * Returns the settings objects of attached entries, not their map keys.
     */
    fun getActiveUseCaseKeys(): Collection<Any?> {
        val keys = ArrayList<Any?>()
        val map = this.secondary as LinkedHashMap<String, UseCaseAttachInfo>
        for (attachedState in map.values) {
            if (attachedState.attached) {
                keys.add(attachedState.settings)
            }
        }
        return Collections.unmodifiableCollection(keys)
    }

    override fun toString(): String {
        // Only kind 16 gets a custom text: the nine matrix values, each followed by a space, after
        // "[ ". Every other kind uses Object's default.
        when (kind) {
            16 -> {
                val matrix = this.primary as Matrix3?
                var text = "[ "
                if (matrix != null) {
                    for (i in 0 until 9) {
                        text = BuilderText.appendAndBuild(StringBuilders.of(text), (this.primary as Matrix3).values[i], " ")
                    }
                }
                return StringBuilders.joined(text, "] ").append(this.primary as Matrix3?).toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Inserts inside a transaction: marking it successful before endTransaction commits the
     * insert, and if the insert throws, endTransaction runs without that mark, so nothing is
     * committed.
     */
    fun saveConfiguration(configuration: Configuration) {
        val parentSpan: ISpan? = Sentry.getSpan()
        val childSpan: ISpan? = if (parentSpan != null) {
            parentSpan.startChild("db.sql.room", "cloud.mindbox.mobile_sdk.data.ConfigurationsDao")
        } else {
            null
        }
        val db: SqlDatabaseBase = this.primary as MindboxDatabase_Impl
        db.checkNotSuspending()
        db.beginTransaction()
        try {
            (this.secondary as InsertAdapter).insert(configuration)
            db.markTransactionSuccessful()
            // The span is marked OK only after a successful insert; in both cases it is finished
            // in the finally block.
            childSpan?.setStatus(SpanStatus.OK)
        } finally {
            db.endTransaction()
            childSpan?.finish()
        }
    }

    /**
     * Unknown ids count as not attached instead of failing.
     */
    fun isUseCaseAttached(useCaseId: String): Boolean {
        val map = this.secondary as LinkedHashMap<String, UseCaseAttachInfo>
        if (!map.containsKey(useCaseId)) {
            return false
        }
        return (map[useCaseId] as UseCaseAttachInfo).attached
    }

    fun deliverResult(outcome: TypefaceOutcome) {
        val status = outcome.status
        val executor = this.secondary as CallbackExecutor
        val callback = this.primary as ResultCallback
        // Status 0 takes the success path with the value; any other status is passed on to the
        // failure runnable. Both are run through the stored executor, not directly.
        if (status == 0) {
            executor.execute(SuccessRunnable(callback, 2, outcome.value))
        } else {
            executor.execute(FailureRunnable(callback, status, 0))
        }
    }

    fun preload(div: DivNode, resolver: ExpressionResolver, callback: PreloadCallback): PreloadReference {
        val ticket = PreloadTicket(callback)
        val visitor = PreloadVisitor(this, ticket, callback, resolver)
        // The visitor walks the tree and registers its loads on the ticket before started is set.
        visitor.visit(div, resolver)
        val started: AtomicBoolean = ticket.started
        started.set(true)
        // When the walk registered no pending loads, finish is called here at once, with true if
        // any failure was counted; otherwise this method leaves finish uncalled.
        if (ticket.pending.get() == 0) {
            callback.finish(ticket.failures.get() != 0)
        }
        return visitor.reference
    }

    /**
     * Bookkeeping runs under this object's monitor, but the lock itself is unlocked after leaving
     * it. Example: holders 2 becomes 1 and the lock stays in the map, while holders 1 becomes 0
     * and the lock is removed.
     */
    fun releaseLock(safeKey: String) {
        val writeLock = synchronized(this) {
            val found = (this.primary as HashMap<String, WriteLock>)[safeKey]
            // A key that was never locked, or was already fully released, fails here.
            NullChecks.requireNonNull(found, "Argument must not be null")
            val lock = found as WriteLock
            val held = lock.holders
            if (held < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey +
                        ", interestedThreads: " + lock.holders
                )
            }
            lock.holders = held - 1
            if (lock.holders == 0) {
                val removed = (this.primary as HashMap<String, WriteLock>).remove(safeKey) as WriteLock
                if (removed != lock) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + lock +
                            ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }
                val pool = this.secondary as LockPool
                synchronized(pool.pool) {
                    // The pool keeps at most 10 spare locks; once it is full, released locks are
                    // not added.
                    if (pool.pool.size < 10) {
                        pool.pool.offer(removed)
                    }
                }
            }
            lock
        }
        writeLock.lock.unlock()
    }

    @Throws(CryptoException::class)
    fun sign(): ByteArray {
        val branchTable = SignSwitchTable.byAlgorithm
        val request = this.secondary as SignRequest
        // The algorithm's ordinal is mapped through the table to a branch: 1 to 3 sign with
        // Signature, 4 computes a Mac, and anything else is unsupported.
        val branch = branchTable[(request.algorithm as SignAlgorithm).ordinal]
        val key = this.primary as Key
        when (branch) {
            1, 2, 3 -> {
                try {
                    val instance = Signature.getInstance((request.algorithm as SignAlgorithm).getTransformation())
                    // This CryptoException is thrown inside the try but is not one of the caught
                    // types, so it reaches the caller as it is.
                    if (key !is PrivateKey) {
                        throw CryptoException("sign key not private key")
                    }
                    instance.initSign(key)
                    instance.update(ByteUtil.copyOf(request.data as ByteArray))
                    request.signature = ByteUtil.copyOf(instance.sign())
                } catch (e: NoSuchAlgorithmException) {
                    // Checked JCA exceptions are wrapped into CryptoException, keeping the
                    // original message after the prefix.
                    throw CryptoException(TextBuilders.start("Fail to sign : ").append(e.message).toString())
                } catch (e: InvalidKeyException) {
                    throw CryptoException(TextBuilders.start("Fail to sign : ").append(e.message).toString())
                } catch (e: InvalidAlgorithmParameterException) {
                    throw CryptoException(TextBuilders.start("Fail to sign : ").append(e.message).toString())
                } catch (e: SignatureException) {
                    throw CryptoException(TextBuilders.start("Fail to sign : ").append(e.message).toString())
                }
            }
            4 -> {
                try {
                    val instance = Mac.getInstance((request.algorithm as SignAlgorithm).getTransformation())
                    // Unlike the Signature branch, a Mac accepts any Key type, so no private-key
                    // check is made.
                    instance.init(key)
                    instance.update(ByteUtil.copyOf(request.data as ByteArray))
                    request.signature = ByteUtil.copyOf(instance.doFinal())
                } catch (e: NoSuchAlgorithmException) {
                    throw CryptoException(TextBuilders.start("Fail to sign : ").append(e.message).toString())
                } catch (e: InvalidKeyException) {
                    throw CryptoException(TextBuilders.start("Fail to sign : ").append(e.message).toString())
                }
            }
            else -> throw CryptoException(
                TextBuilders.start("unsupported sign alg : ")
                    .append((request.algorithm as SignAlgorithm).getTransformation())
                    .toString()
            )
        }
        // A copy is returned, so changing the returned array does not change the signature stored
        // in the request.
        return ByteUtil.copyOf(request.signature as ByteArray)
    }

    override fun getVolleyCacheDir(): File {
        if (this.primary as File? == null) {
            // Only the File object is created and cached; nothing on disk is created here.
            this.primary = File((this.secondary as Context).cacheDir, "volley")
        }
        return this.primary as File
    }

    override fun dispatchResult(value: Any?) {
        val response = value as AdResponse
        val state = this.secondary as PendingState
        // The state task is queued on the background executor before the response is delivered;
        // dispatchFailure below does the same before reporting the error.
        AdExecutors.background.execute(StateTask(state, 9))
        (this.primary as ResultTarget).deliver(response)
    }

    override fun createSession(): Session {
        val appConfig = this.primary as AdConfig
        // A fresh session comes from the wrapped factory on every call and is combined with fields
        // from the stored config.
        val session = (this.secondary as SessionFactory).createSession()
        val wrapper = ConfigWrapper(appConfig)
        val code = appConfig.code
        val context = appConfig.context
        val label = appConfig.label
        return AdSession(context, session, label, code, appConfig, wrapper)
    }

    override fun dispatchFailure(exception: Throwable) {
        val state = this.secondary as PendingState
        AdExecutors.background.execute(StateTask(state, 9))
        (this.primary as ResultTarget).fail(exception)
    }

    companion object {
        @JvmField
        val SHARED = TagFactory(29)

        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedDrawable(
            source: ImageDecoder.Source,
            width: Int,
            height: Int,
            options: DecodeOptions
        ): AnimatedDrawableResource {
            // The header listener gets the target size and options before the image is decoded.
            val base: Drawable = ImageDecoder.decodeDrawable(source, HeaderDecodedListener(width, height, options))
            // A still image decodes to a plain Drawable, which is rejected with an IOException
            // instead of being returned.
            if (base !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $base")
            }
            return AnimatedDrawableResource(base, 0)
        }

        /**
         * Depth-first: a node is reset and its children visited only when it has pending work, so
         * a subtree under a node with no pending count is skipped entirely. Recursion depth equals
         * tree depth.
         */
        @JvmStatic
        fun resetNodes(node: TreeNode) {
            if (node.pendingCount > 0) {
                node.invalidate()
                node.needsReset = false
                val children = node.childVector()
                val items = children.items
                val size = children.size
                for (i in 0 until size) {
                    resetNodes(items[i] as TreeNode)
                }
            }
        }
    }
}
