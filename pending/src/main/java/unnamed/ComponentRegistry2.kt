/*
 * Packs many unrelated roles into one class with four untyped slots, parent, dependencies, cache
 * and lock, and the constructor that built the object decides what each slot holds. Each method
 * casts those slots to the types its role needs: a script scope chain, a reference cache drained
 * by a background thread, parser and serializer maps, an emoji lookup table, a view-model store,
 * work-progress database calls, pointer-event forwarding, camera output sizes, option selection
 * callbacks and an ads adapter task. The companion keeps a lazily created singleton whose
 * constructor wires cached providers, which getOrCreateInstance then initializes and, when a flag
 * allows, links to a preference listener. Every method assumes the matching constructor was used,
 * so calling one on an object built for another role fails at its first cast.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.hardware.camera2.params.StreamConfigurationMap
import android.net.Uri
import android.util.Size
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.View

import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.WorkProgress

import com.google.android.gms.ads.internal.client.zzay
import com.google.android.gms.ads.internal.util.zzj
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.ads.zzcgt
import com.google.android.gms.internal.ads.zzfds

import java.lang.ref.ReferenceQueue
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONException
import org.json.JSONObject

class ComponentRegistry2 : ValueCallbacks, ResultCallback, AdTask {
    /**
     * Meaning depends on the constructor: the enclosing scope for script scopes, the clock for the
     * ads singleton, the database for work-progress calls, the model store for view models, the
     * layout coordinates for pointer dispatch.
     */
    @JvmField
    var parent: Any? = null
    @JvmField
    var dependencies: Any? = null
    @JvmField
    var cache: Any? = null
    @JvmField
    var lock: Any? = null

    companion object {
        /**
         * Written only inside getOrCreateInstance while the class monitor is held, and read there
         * under the same monitor.
         */
        @JvmField
        var instance: ComponentRegistry2? = null

        @JvmStatic
        fun buildDiagnosticJson(context: Context): JSONObject {
            val json = JSONObject()
            try {
                json.put("js", zzcgt.O0().a)
                json.put("mf", FeatureFlags.instance.currentValue())
                json.put("cl", "470884269")
                json.put("rapid_rc", "dev")
                json.put("rapid_rollup", "HEAD")
                json.put("admob_module_version", 12451000)
                json.put("dynamite_local_version", 222508000)
                json.put("dynamite_version", ModuleVersions.getVersion(context, "com.google.android.gms.ads.dynamite", false))
                json.put("container_version", 12451000)
            } catch (e: JSONException) {
                // Entries written before the failure are kept.
            }
            return json
        }

        @JvmStatic
        fun createImpression(
            creativeType: AdCreativeType?,
            impressionType: AdImpressionType?,
            impressionOwner: ImpressionOwner?,
            mediaOwner: ImpressionOwner?
        ): ComponentRegistry2 {
            if (impressionType == null) {
                throw IllegalArgumentException("ImpressionType is null")
            }

            if (impressionOwner == null) {
                throw IllegalArgumentException("Impression owner is null")
            }

            if (impressionOwner == ImpressionOwner.NONE) {
                throw IllegalArgumentException("Impression owner is none")
            }

            if (creativeType == AdCreativeType.DEFINED_BY_JAVASCRIPT && impressionOwner == ImpressionOwner.NATIVE) {
                throw IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript")
            }

            if (impressionType == AdImpressionType.DEFINED_BY_JAVASCRIPT && impressionOwner == ImpressionOwner.NATIVE) {
                throw IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript")
            }

            val registry = ComponentRegistry2()
            registry.cache = creativeType
            registry.lock = impressionType
            registry.parent = impressionOwner
            // A missing media owner is stored as NONE, so dependencies is never null for objects
            // built here.
            if (mediaOwner == null) {
                registry.dependencies = ImpressionOwner.NONE
            } else {
                registry.dependencies = mediaOwner
            }
            return registry
        }

        @JvmStatic
        fun getOrCreateInstance(context: Context): ComponentRegistry2 {
            synchronized(ComponentRegistry2::class.java) {
                val existing = instance
                if (existing != null) {
                    return existing
                }

                val applicationContext = context.applicationContext
                AdsFlags.initialize(applicationContext)
                val utilProvider = zzt.zzp().c()
                utilProvider.zzr(applicationContext)
                val clock = zzt.zzB()
                val infoProvider = zzt.zzo()
                BuilderChecks.requireSet(AdsInfoProvider::class.java, infoProvider)
                val created = ComponentRegistry2(applicationContext, clock, utilProvider, infoProvider)
                // The instance is stored before initialization and listener setup, so a later call
                // returns it even if those steps threw or returned early.
                instance = created
                ((created.dependencies as ScopedProvider).get() as StateInitializer).initialize()
                val monitor = (created.cache as ScopedProvider).get() as StateMonitor
                val listeningFlag = AdsFlags.listeningEnabled
                // The listening flag is read twice, once for the monitor step and once before the
                // preference observer is set up.
                if (zzay.zzc().a(listeningFlag) as Boolean) {
                    synchronized(monitor.store.lock) {
                    }
                }

                val observer = (created.lock as ScopedProvider).get() as PreferenceObserver
                if (zzay.zzc().a(listeningFlag) as Boolean) {
                    val listening = HashMap<String, Set<String>>()
                    val json: JSONObject
                    try {
                        // The flag holds a JSON object mapping keys to string arrays; if it fails
                        // to parse, the error is logged and the registry is returned with no
                        // listener attached.
                        val listSpec = zzay.zzc().a(AdsFlags.listeningList) as String
                        json = JSONObject(listSpec)
                    } catch (e: JSONException) {
                        AdsLog.logError("Failed to parse listening list", e)
                        return created
                    }

                    val keys = json.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val values = HashSet<String>()
                        val array = json.optJSONArray(key)
                        // Keys whose value is not an array are skipped, so no preferences are
                        // observed for them. For example {"a":["x","y"],"b":5} gives the map a to
                        // {x, y}, and an empty array still adds its key with an empty set.
                        if (array != null) {
                            for (index in 0 until array.length()) {
                                val value = array.optString(index)
                                if (value != null) {
                                    values.add(value)
                                }
                            }
                            listening[key] = values
                        }
                    }

                    // Each key's preferences are observed before the listener exists, and the
                    // listener then receives the whole key-to-values map.
                    for (key in listening.keys) {
                        observer.observePreferences(key)
                    }

                    val listener = PreferenceListener(observer, listening)
                    // Adding under the observer's monitor keeps this write from interleaving with
                    // other code that locks the observer.
                    synchronized(observer) {
                        observer.listeners.add(listener)
                    }
                }

                return created
            }
        }

        @JvmStatic
        fun matchesMask(i: Int, allowSecondFlag: Boolean): Boolean {
            // True when both low bits are set, or when only bit 1 is needed because
            // allowSecondFlag is true. For example 3 or 7 gives true, 2 gives true only with
            // allowSecondFlag, and 1 gives false.
            return if ((i and 3) == 3) true else (if (allowSecondFlag) (i and 2) == 2 else false)
        }
    }

    /**
     * Wiring for the ads singleton: dependencies provides the state initializer built from
     * context, util and info, cache provides the state monitor built from the clock, and lock
     * provides the preference observer.
     */
    constructor(context: Context, clock: AdsClock, utilProvider: zzj, infoProvider: AdsInfoProvider) {
        this.parent = clock
        val contextFactory = InstanceFactory.of(context)
        val utilFactory = InstanceFactory.of(utilProvider)
        val infoFactory = InstanceFactory.of(infoProvider)
        this.dependencies = CachedProvider.wrap(StateComponentFactory(contextFactory, utilFactory, infoFactory, 0))
        val clockFactory = InstanceFactory.of(clock)
        val monitorProvider: ScopedProvider = CachedProvider.wrap(StateComponentFactory(clockFactory, utilFactory, infoFactory, 1))
        this.cache = monitorProvider
        // The observer's factory receives the same provider object stored in cache, so observer
        // and monitor come from one provider.
        val monitorFactory = MonitorFactory(clockFactory, monitorProvider)
        this.lock = CachedProvider.wrap(ObserverFactory(contextFactory, monitorFactory, 0))
    }

    constructor(view: View, overlayHost: AdOverlayHost, eventSource: AdEventSource, tracker: AdTracker) {
        this.dependencies = view
        this.lock = overlayHost
        this.parent = eventSource
        this.cache = tracker
    }

    /**
     * The first argument lands in lock rather than parent, so callers pass values in the order
     * lock, parent, dependencies, cache.
     */
    constructor(lock: Any?, parent: Any?, dependencies: Any?, cache: Any?) {
        this.parent = parent
        this.dependencies = dependencies
        this.cache = cache
        this.lock = lock
    }

    /**
     * Unlike the overload above, the arguments go to the fields in their declared order.
     */
    constructor(parent: Any?, dependencies: Any?, cache: Any?, lock: Any?, inOrder: Boolean) {
        this.parent = parent
        this.dependencies = dependencies
        this.cache = cache
        this.lock = lock
    }

    /**
     * A child scope: cache holds its own variables, lock holds names that assignments skip, parent
     * links to the enclosing scope and the evaluator is shared down the chain.
     */
    constructor(enclosing: ComponentRegistry2, evaluator: ScriptEvaluator) {
        this.cache = HashMap<String, ScriptValue?>()
        this.lock = HashMap<String, ScriptValue?>()
        this.parent = enclosing
        this.dependencies = evaluator
    }

    /**
     * The SyncLock in lock guards every read and replacement of models in the store.
     */
    constructor(store: ModelStore, factory: ModelFactory, defaultExtras: ModelExtras) {
        this.parent = store
        this.dependencies = factory
        this.cache = defaultExtras
        this.lock = SyncLock(24)
    }

    /**
     * Kind 10 and 12 fill all four slots, and kind 15 leaves parent null.
     */
    constructor(kind: Int) {
        when (kind) {
            10 -> {
                this.parent = HashMap<Any?, Any?>()
                this.dependencies = HashMap<Any?, Any?>()
                this.cache = HashMap<Any?, Any?>()
                this.lock = HashMap<Any?, Any?>()
            }
            12 -> {
                this.parent = CompactMap(0)
                this.dependencies = SparseArray<Any?>()
                this.cache = ValueBox(null)
                this.lock = CompactMap(0)
            }
            15 -> {
                this.dependencies = SparseArray<Any?>()
                this.cache = SparseBooleanArray()
                this.lock = AtomicReference(EmptyState())
            }
            else -> {
                // Any other kind builds the reference cache: a single-thread executor runs the
                // drain task, which is handed this object after dependencies, cache and parent are
                // set. lock stays null here, so it must be assigned before onReferenceCleared
                // reaches a cacheable reference.
                val executor: Executor = Executors.newSingleThreadExecutor(WorkerThreadFactory(0))
                this.dependencies = HashMap<CacheKey, ResourceReference>()
                this.cache = ReferenceQueue<CachedResource>()
                this.parent = executor
                executor.execute(QueueDrainTask(this, 2))
            }
        }
    }

    /**
     * The builder's maps are copied, so later changes to the builder do not reach this registry;
     * parent, dependencies, cache and lock hold parameter serializers, parameter parsers, key
     * serializers and key parsers.
     */
    constructor(builder: SerializationRegistryBuilder) {
        this.parent = HashMap(builder.parametersSerializers)
        this.dependencies = HashMap(builder.parametersParsers)
        this.cache = HashMap(builder.keySerializers)
        this.lock = HashMap(builder.keyParsers)
    }

    constructor(typeface: Typeface, metadataTable: EmojiMetadataTable) {
        this.lock = typeface
        this.parent = metadataTable
        this.cache = EmojiTrieNode(1024)
        // The vector length is read through the table: the field offset plus the table position
        // gives the field's address, the int there is a relative offset to the vector start, and
        // the first int of the vector is its length. For example position 100 and field offset 8
        // give 108; if 108 holds 20, the length is read at 128. A zero field offset means the
        // field is absent, so the length is 0.
        val listOffset = metadataTable.fieldOffset(6)
        val capacity: Int
        if (listOffset != 0) {
            val vectorField = listOffset + metadataTable.position
            val vectorStart = (metadataTable.buffer as ByteBuffer).getInt(vectorField) + vectorField
            capacity = (metadataTable.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            capacity = 0
        }

        // Two chars are reserved per entry because Character.toChars writes one char, or a
        // surrogate pair for code points above the basic plane; entry i starts at index i * 2.
        this.dependencies = CharArray(capacity * 2)
        val countOffset = metadataTable.fieldOffset(6)
        val entryCount: Int
        if (countOffset != 0) {
            val vectorField = countOffset + metadataTable.position
            val vectorStart = (metadataTable.buffer as ByteBuffer).getInt(vectorField) + vectorField
            entryCount = (metadataTable.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            entryCount = 0
        }

        for (index in 0 until entryCount) {
            val entry = EmojiEntry(this, index)
            val record = entry.metadataItem()
            val idOffset = record.fieldOffset(4)
            // A missing id field gives code point 0.
            val codepoint = if (idOffset != 0) (record.buffer as ByteBuffer).getInt(idOffset + record.position) else 0
            Character.toChars(codepoint, this.dependencies as CharArray, index * 2)
            // Each entry must report at least one code point before it is inserted into the trie
            // over indices 0 to count minus 1.
            ArgumentChecks.check(entry.codepointCount() > 0, "invalid metadata codepoint length")
            val lastIndex = entry.codepointCount() - 1
            (this.cache as EmojiTrieNode).put(entry, 0, lastIndex)
        }
    }

    constructor() {
    }

    /**
     * The loop climbs to the nearest scope whose own cache holds the name; if no ancestor defines
     * it, it stops at the current scope, so a new name is created here. For example, assigning x
     * from a child when only the grandparent defines x writes into the grandparent. A null value
     * removes the name.
     */
    fun assignVariable(s: String, value: ScriptValue?) {
        var scope = this
        while (!(scope.cache as HashMap<String, ScriptValue?>).containsKey(s)) {
            val enclosing = scope.parent as ComponentRegistry2?
            if (enclosing == null || !enclosing.isVariableDefined(s)) {
                break
            }
            scope = enclosing
        }

        // Names held in lock cannot be reassigned.
        if (!(scope.lock as HashMap<String, ScriptValue?>).containsKey(s)) {
            val values = scope.cache as HashMap<String, ScriptValue?>
            if (value == null) {
                values.remove(s)
                return
            }
            values[s] = value
        }
    }

    fun wrapSet(set: Set<*>): SetWrapper {
        return SetWrapper(set)
    }

    /**
     * The map entry is removed under this object's monitor; non-cacheable references or references
     * with no resource stop there. Otherwise the return from the synchronized block releases the
     * monitor before the release listener in lock is notified with a new CachedResource.
     */
    fun onReferenceCleared(reference: ResourceReference) {
        val resource = synchronized(this) {
            (this.dependencies as HashMap<CacheKey, ResourceReference>).remove(reference.key)
            if (!reference.isCacheable) {
                return
            }
            reference.resource ?: return
        }

        val released = CachedResource(resource, true, false, reference.key, this.lock as ReleaseListener)
        (this.lock as ReleaseListener).onResourceReleased(reference.key, released)
    }

    /**
     * Replacing an entry nulls and clears the old reference, so if onReferenceCleared later
     * handles it, it stops at the missing resource and does not notify.
     */
    @Synchronized
    open fun putReference(key: CacheKey, resource: CachedResource) {
        val reference = ResourceReference(key, resource, this.cache as ReferenceQueue<CachedResource>)
        val previous = (this.dependencies as HashMap<CacheKey, ResourceReference>).put(key, reference)
        if (previous != null) {
            previous.resource = null
            previous.clear()
        }
    }

    /**
     * The first observer for an owner creates its set and registers the listener in lock once with
     * that owner's lifecycle, which returns Unit. Later observers are only added to the set, and
     * the result of add is returned, or null if the stored set is null.
     */
    open fun addToObserverSet(owner: LifecycleSource, observer: ScopeObserver): Any? {
        synchronized(this.cache!!) {
            val observers = this.dependencies as HashMap<LifecycleSource, MutableSet<ScopeObserver>?>
            if (observers.containsKey(owner)) {
                val existing = observers[owner]
                return existing?.add(observer)
            } else {
                observers[owner] = mutableSetOf(observer)
                owner.lifecycle.addObserver(this.lock as LifecycleListener)
                return Unit
            }
        }
    }

    /**
     * Options are matched by evaluating each option value with the resolver in lock. With no match
     * an error is reported and the view gets empty text; with several matches an error is reported
     * and the first is used. A shown option uses its label if present, else its value.
     */
    override fun onValueChanged(value: Any?) {
        val s = value as String
        val resolver = this.lock as ValueResolver
        val matches = (this.parent as SelectModel).options.asSequence()
            .filter { it.value.evaluate(resolver) == s }
            .iterator()
        val errors = this.cache as ErrorReporter
        val text: CharSequence
        if (!matches.hasNext()) {
            errors.report(Throwable("No option found with value = \"" + s + "\""))
            text = ""
        } else {
            val option = matches.next()
            if (matches.hasNext()) {
                errors.report(Throwable("Multiple options found with value = \"" + s + "\", selecting first one"))
            }

            val label = option.text
            text = (if (label == null) option.value else label).evaluate(resolver) as CharSequence
        }

        (this.dependencies as OptionSelectView).setText(text)
    }

    /**
     * A null id is bound as SQL NULL at index 1. o runs only when the update returns normally,
     * while the finally block always runs k, ends the span and releases the statement, so the
     * statement goes back to its holder even if the update throws.
     */
    open fun clearByWorkSpecId(s: String?) {
        val parentSpan = io.sentry.U0.c()
        val span = if (parentSpan != null) parentSpan.v("db.sql.room", "androidx.work.impl.model.WorkProgressDao") else null
        val database = this.parent as WorkDatabase_Impl
        database.b()
        val statementHolder = this.cache as WorkProgressStatement
        val stmt: SupportSQLiteStatement = statementHolder.acquire()
        if (s == null) {
            stmt.bindNull(1)
        } else {
            stmt.bindString(1, s)
        }

        database.c()
        try {
            stmt.executeUpdateDelete()
            database.o()
            if (span != null) {
                span.b(io.sentry.T1.OK)
            }
        } finally {
            database.k()
            if (span != null) {
                span.k()
            }

            statementHolder.release(stmt)
        }
    }

    /**
     * Follows the same sequence as clearByWorkSpecId with no bound arguments, taking the statement
     * from lock instead of cache.
     */
    open fun deleteAll() {
        val parentSpan = io.sentry.U0.c()
        val span = if (parentSpan != null) parentSpan.v("db.sql.room", "androidx.work.impl.model.WorkProgressDao") else null
        val database = this.parent as WorkDatabase_Impl
        database.b()
        val statementHolder = this.lock as WorkProgressStatement
        val stmt: SupportSQLiteStatement = statementHolder.acquire()
        database.c()
        try {
            stmt.executeUpdateDelete()
            database.o()
            if (span != null) {
                span.b(io.sentry.T1.OK)
            }
        } finally {
            database.k()
            if (span != null) {
                span.k()
            }

            statementHolder.release(stmt)
        }
    }

    /**
     * Unlike assignVariable, this writes only into this scope, so an outer variable of the same
     * name is shadowed rather than changed; protected names are skipped and a null value removes
     * the name.
     */
    open fun defineVariable(s: String, value: ScriptValue?) {
        if (!(this.lock as HashMap<String, ScriptValue?>).containsKey(s)) {
            val values = this.cache as HashMap<String, ScriptValue?>
            if (value == null) {
                values.remove(s)
                return
            }
            values[s] = value
        }
    }

    /**
     * If any change is already consumed, dispatch ends through endDispatch and nothing is
     * forwarded. Otherwise the event is forwarded as a motion event offset by the root position of
     * the local origin, and if the state is Dispatching afterwards, every change is consumed when
     * asked and movement consumption is suppressed unless the filter disallows intercepting.
     */
    fun dispatchPointerEvent(event: PointerEventData, consume: Boolean) {
        val changes = event.changes as List<PointerChange>
        val size = changes.size
        for (index in 0 until size) {
            if (changes[index].isConsumed()) {
                endDispatch(event)
                return
            }
        }

        // The layout coordinates must be set before any event arrives, or this throws
        // IllegalStateException.
        val coordinates = this.parent as LayoutCoords? ?: throw IllegalStateException("layoutCoordinates not set")
        val filter = this.lock as InteropFilter
        MotionEventConverter.dispatchAsMotionEvent(event, coordinates.localToRoot(0L), ViewDispatchCallback(this, 1, filter), false)
        if (this.dependencies === DispatchState.Dispatching) {
            if (consume) {
                val count = changes.size
                for (index in 0 until count) {
                    changes[index].consume()
                }
            }

            val internalData = event.internalData
            if (internalData != null) {
                internalData.suppressMovementConsumption = !filter.disallowIntercept
            }
        }
    }

    /**
     * A cancel is sent only while dispatching, and only then are layout coordinates required; the
     * state is reset to NotDispatching in every case.
     */
    fun endDispatch(event: PointerEventData) {
        if (this.dependencies === DispatchState.Dispatching) {
            val coordinates = this.parent as LayoutCoords? ?: throw IllegalStateException("layoutCoordinates not set")
            MotionEventConverter.dispatchAsMotionEvent(event, coordinates.localToRoot(0L), CancelDispatchCallback(this.lock as InteropFilter, 1), true)
        }

        this.dependencies = DispatchState.NotDispatching
    }

    /**
     * Reading value resolves the lazy holder in cache and casts the result.
     */
    fun getStateValue(): SharedState {
        return (this.cache as LazyValue).value as SharedState
    }

    fun getDefaultValue(): DefaultSettings {
        return (this.dependencies as LazyValue).value as DefaultSettings
    }

    /**
     * Cached arrays are cloned, so callers cannot alter the cache. A null or empty result from the
     * map is logged, returned as is and not cached, so the next call asks the map again; only
     * non-empty results go through the filter once per format.
     */
    open fun getOutputSizesForFormat(i: Int): Array<Size>? {
        val sizesCache = this.cache as HashMap<Int, Array<Size>?>
        if (sizesCache.containsKey(i)) {
            return sizesCache[i]?.clone()
        }

        val outputSizes = ((this.parent as StreamConfigWrapper).map as StreamConfigurationMap).getOutputSizes(i)
        if (outputSizes != null && outputSizes.size != 0) {
            val sizes = (this.dependencies as OutputSizeFilter).filter(outputSizes, i)
            sizesCache[i] = sizes
            return sizes.clone()
        }

        Logger.warn("StreamConfigurationMapCompat", "Retrieved output sizes array is null or empty for format " + i)
        return outputSizes
    }

    /**
     * Runs under the SyncLock so lookup and replacement are atomic for a key. An existing model of
     * the requested class is returned, and a requerying factory is told about it; otherwise a new
     * model is built with the default extras plus the key.
     */
    fun getOrCreateViewModel(modelClass: ModelClass, key: String): ScopedModel {
        var viewModel: ScopedModel?
        synchronized(this.lock as SyncLock) {
            val store = this.parent as ModelStore
            viewModel = store.map[key] as ScopedModel?
            if (modelClass.isInstance(viewModel)) {
                val factory = this.dependencies as ModelFactory
                if (factory is RequeryingFactory) {
                    factory.onRequery(viewModel!!)
                }
            } else {
                val extras = MutableExtras(this.cache as ModelExtras)
                extras.set(ExtraKeys.viewModelKey, key)
                val factory = this.dependencies as ModelFactory
                // A factory without an implementation of the extras overload throws
                // AbstractMethodError, so the Java-class overload is tried next and then the
                // overload without extras.
                val created = try {
                    factory.create(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.createFromJavaClass(ClassMapping.toJavaClass(modelClass), extras)
                    } catch (e1: AbstractMethodError) {
                        factory.createWithoutExtras(ClassMapping.toJavaClass(modelClass))
                    }
                }
                viewModel = created

                // A model of the wrong class stored under the same key is replaced and cleared.
                val previous = (this.parent as ModelStore).map.put(key, created) as ScopedModel?
                if (previous != null) {
                    previous.clear()
                }
            }
        }

        return viewModel as ScopedModel
    }

    /**
     * Uses the same b, c, o and k sequence as clearByWorkSpecId, inserting through the adapter in
     * dependencies rather than a statement.
     */
    open fun insertProgress(workProgress: WorkProgress) {
        val parentSpan = io.sentry.U0.c()
        val span = if (parentSpan != null) parentSpan.v("db.sql.room", "androidx.work.impl.model.WorkProgressDao") else null
        val database = this.parent as WorkDatabase_Impl
        database.b()
        database.c()
        try {
            (this.dependencies as WorkProgressInsertAdapter).insert(workProgress)
            database.o()
            if (span != null) {
                span.b(io.sentry.T1.OK)
            }
        } finally {
            database.k()
            if (span != null) {
                span.k()
            }
        }
    }

    /**
     * Walks from this scope to the outermost one and returns true at the first scope whose own
     * cache holds the name.
     */
    open fun isVariableDefined(s: String): Boolean {
        var scope: ComponentRegistry2? = this
        do {
            if ((scope!!.cache as HashMap<String, ScriptValue?>).containsKey(s)) {
                return true
            }

            scope = scope.parent as ComponentRegistry2?
        } while (scope != null)

        return false
    }

    /**
     * The nearest scope wins, so a child's x shadows a parent's x; a name missing from the whole
     * chain throws IllegalArgumentException.
     */
    fun lookupVariable(s: String): ScriptValue? {
        var scope: ComponentRegistry2? = this
        do {
            val values = scope!!.cache as HashMap<String, ScriptValue?>
            if (values.containsKey(s)) {
                return values[s]
            }

            scope = scope.parent as ComponentRegistry2?
        } while (scope != null)

        throw IllegalArgumentException(s + " is not defined")
    }

    override fun onUpdate(valueUpdater: ValueUpdater) {
        (this.dependencies as OptionSelectView).setValueUpdater(valueUpdater)
    }

    /**
     * Passes the name string in dependencies, the parsed parameter map and the argument list in
     * parent to the processor in lock.
     */
    override fun onSuccess(result: Any?) {
        val params = result as Map<*, *>
        val processor = this.lock as GmsgProcessor
        val arguments = this.parent as List<*>
        processor.process(this.dependencies as String, params, arguments)
    }

    /**
     * The URI in cache is only logged; a null URI prints as null.
     */
    override fun onFailure(throwable: Throwable) {
        AdsLog.logWarning("Failed to parse gmsg params for: " + (this.cache as Uri?).toString())
    }

    @Throws(zzfds::class)
    override fun execute() {
        val adapter = (this.parent as AdapterHolder).adapter as MediationAdapter
        val configuration = this.cache as AdConfiguration
        val listener = this.lock as AdapterListener
        adapter.load(this.dependencies as AdapterContext, configuration, listener)
    }

    @Throws(GeneralSecurityException::class)
    fun registerKeyParser(parser: KeyFormatParser) {
        val key = ParserKey(KeyDataSerialization::class.java, parser.objectIdentifier)
        val parsers = this.lock as HashMap<ParserKey, KeyFormatParser>
        if (parsers.containsKey(key)) {
            val existing = parsers[key]!!
            if (!existing.equals(parser) || !parser.equals(existing)) {
                throw GeneralSecurityException("Attempt to register non-equal parser for already existing object of type: " + key)
            }
        } else {
            parsers[key] = parser
        }
    }

    @Throws(GeneralSecurityException::class)
    fun registerKeySerializer(serializer: KeyFormatSerializer) {
        val key = SerializerKey(serializer.keyClass, KeyDataSerialization::class.java)
        val serializers = this.cache as HashMap<SerializerKey, KeyFormatSerializer>
        if (serializers.containsKey(key)) {
            val existing = serializers[key]!!
            if (!existing.equals(serializer) || !serializer.equals(existing)) {
                throw GeneralSecurityException("Attempt to register non-equal serializer for already existing object of type: " + key)
            }
        } else {
            serializers[key] = serializer
        }
    }

    @Throws(GeneralSecurityException::class)
    fun registerParser(parser: ParamsParser) {
        val key = ParserKey(ParamsSerialization::class.java, parser.objectIdentifier)
        val parsers = this.dependencies as HashMap<ParserKey, ParamsParser>
        if (parsers.containsKey(key)) {
            val existing = parsers[key]!!
            if (!existing.equals(parser) || !parser.equals(existing)) {
                throw GeneralSecurityException("Attempt to register non-equal parser for already existing object of type: " + key)
            }
        } else {
            parsers[key] = parser
        }
    }

    @Throws(GeneralSecurityException::class)
    fun registerSerializer(serializer: ParamsSerializer) {
        val key = SerializerKey(serializer.parametersClass, ParamsSerialization::class.java)
        val serializers = this.parent as HashMap<SerializerKey, ParamsSerializer>
        if (serializers.containsKey(key)) {
            val existing = serializers[key]!!
            if (!existing.equals(serializer) || !serializer.equals(existing)) {
                throw GeneralSecurityException("Attempt to register non-equal serializer for already existing object of type: " + key)
            }
        } else {
            serializers[key] = serializer
        }
    }

    /**
     * The evaluator receives this scope, so lookups and assignments during evaluation start here.
     */
    open fun evaluateExpression(expression: ScriptValue): ScriptValue {
        val result = (this.dependencies as ScriptEvaluator).evaluate(this, expression)
        return result
    }

    /**
     * Statements run in index order and the first ControlFlowValue stops the loop and is returned
     * as is; an empty list returns UNDEFINED.
     */
    open fun evaluateStatements(statements: StatementList): ScriptValue {
        var result = ScriptValue.UNDEFINED
        val iterator = statements.indexIterator()
        while (iterator.hasNext()) {
            val statement = statements.get(iterator.next() as Int)
            result = (this.dependencies as ScriptEvaluator).evaluate(this, statement)
            if (result is ControlFlowValue) {
                break
            }
        }

        return result
    }

    /**
     * The child starts with empty variable and protected-name maps, links to this scope as parent
     * and reuses the same evaluator.
     */
    open fun createChildScope(): ComponentRegistry2 {
        return ComponentRegistry2(this, this.dependencies as ScriptEvaluator)
    }
}
