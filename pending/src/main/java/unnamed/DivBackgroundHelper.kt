/*
 * Builds the backgrounds of div views and also hosts a set of unrelated roles: image memory-cache
 * lookup and key building, HTTP client setup, response delivery, location and cell-scan callbacks,
 * plugin loading and expression helpers. Each constructor sets `kind` and usually stores one
 * collaborator in `delegate`, and each method casts `delegate` to the type its role needs, so an
 * instance only works for the methods matching how it was built. For backgrounds, toItemBackground
 * turns model objects into plain items, createBackgroundDrawable turns items into layers, and
 * addBackgroundLayer installs them. applyBackgroundList and applyStateBackground compare the new
 * items against lists saved in view tags by the previous call and rebuild only on change.
 * observeBackgroundItems subscribes to the same expressions that toItemBackground evaluates.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.StateSet
import android.view.View

import cloud.mindbox.mobile_sdk.inapp.domain.models.ProductSegmentationError

import com.android.volley.Request
import com.android.volley.Response.ErrorListener
import com.android.volley.VolleyError
import com.google.firebase.perf.FirebasePerformance_Factory
import com.google.gson.Gson
import com.huawei.hms.location.HwLocationResult
import com.huawei.hms.location.LocationProviderCallback
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest
import com.huawei.location.lite.common.plug.ProductId
import com.dorsaza.tanuki.R
import com.yandex.div.evaluable.EvaluableException

import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import javax.crypto.NoSuchPaddingException

import kotlin.coroutines.Continuation
import kotlin.math.abs

import okhttp3.OkHttpClient
import okhttp3.Protocol

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements many callback and provider interfaces so one instance can be handed to any of them;
 * which implementation does real work depends on the `kind` and `delegate` chosen by the
 * constructor used.
 */
class DivBackgroundHelper : ValueProvider, TaskContinuation, CipherFactory, Transformer, DeliveryHandler,
    ErrorListener, LocationProviderCallback, InstanceProvider, CellScanCallback {

    // Selects which of the merged roles this instance plays.
    @JvmField
    var kind: Int = 0

    /**
     * Collaborator for the current role, such as an image loader, a map, a handler executor, an
     * HTTP client holder or a continuation. Its type is never checked when stored; a wrong type
     * only shows up as a ClassCastException in the method that casts it.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Sets only `kind`; `flag` is not stored and `delegate` stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 12: builds an HTTP client from the given settings and keeps its holder in `delegate`,
     * which newCall later reads.
     */
    constructor(config: HttpClientConfig) {
        kind = 12
        initHttpClient(config)
    }

    /**
     * Stores an arbitrary collaborator with a caller-chosen kind; the caller must pair them so
     * that later casts of `delegate` succeed.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Kind 3: wraps `init` in a lazy value, so get() runs it on first access instead of here.
     */
    constructor(init: () -> Any?) {
        kind = 3
        delegate = Lazies.create(init)
    }

    /**
     * Kind 7: the stored context supplies the path and provider maps that loadPlugins reads and
     * fills.
     */
    constructor(evaluationContext: EvaluationContext) {
        kind = 7
        delegate = evaluationContext
    }

    /**
     * Kind 14: keeps the given Gson instance as the delegate.
     */
    constructor(gson: Gson) {
        kind = 14
        delegate = gson
    }

    /**
     * Kind 21: getValue calls this function with the app module on every read.
     */
    constructor(initializer: (Any?) -> Any?) {
        kind = 21
        delegate = initializer
    }

    /**
     * Picks the delegate from `kind` alone: 12 builds an HTTP client with default settings, 15 an
     * empty HashMap that getFloatValue reads, 28 an empty Region, and every other kind an empty
     * SimpleMap that checkTag reads.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {
                ContextHolder.getAppContext()
                // initHttpClient replaces `delegate` with the client holder, so this branch needs
                // no assignment of its own.
                initHttpClient(HttpClientConfig(1))
            }
            15 -> delegate = HashMap<Any?, Any?>()
            28 -> delegate = Region()
            else -> delegate = SimpleMap(0)
        }
    }

    /**
     * Kind 2: keeps the binder as the delegate.
     */
    constructor(baseBinder: BaseBinder) {
        kind = 2
        delegate = baseBinder
    }

    /**
     * Kind 19: getCacheValue and computeCacheKey read the loader's options and components from
     * this delegate; `logger` is not stored.
     */
    constructor(loader: LoaderCore, logger: DecodeLogger?) {
        kind = 19
        delegate = loader
    }

    /**
     * Kind 8: postResponse runs each delivery through this executor, which wraps the given
     * handler.
     */
    constructor(handler: Handler) {
        kind = 8
        delegate = HandlerExecutor(handler, 1)
    }

    /**
     * Kind 0: createBackgroundDrawable starts image and nine-patch loads through this loader.
     */
    constructor(imageLoader: BackgroundImageLoader) {
        kind = 0
        delegate = imageLoader
    }

    /**
     * Builds the interceptor list and the OkHttp client and stores both in a new holder. The
     * holder becomes `delegate` before the client exists, so its `client` is only set at the end
     * of this method.
     */
    private fun initHttpClient(config: HttpClientConfig) {
        val holder = HttpClientHolder()
        val interceptorsEnabled = config.interceptorsEnabled
        val extraInterceptorEnabled = config.extraInterceptorEnabled
        val countingInterceptorEnabled = config.countingInterceptorEnabled
        // Reuses the config's own list when it has one, so interceptors added below also appear in
        // the config's list; otherwise starts a new list with room for 8.
        val interceptors = config.interceptors as ArrayList<Any?>? ?: ArrayList<Any?>(8)
        holder.interceptors = interceptors
        delegate = holder
        // Interceptors are added in a fixed order: BuiltinInterceptor(2), then the counting one,
        // then BuiltinInterceptor(0). When the master switch is off, neither of the other two
        // flags has any effect.
        if (interceptorsEnabled) {
            interceptors.add(BuiltinInterceptor(2))
            if (countingInterceptorEnabled) {
                val counting = CountingInterceptor()
                // The counter starts from zero for each client built.
                counting.count = 0
                interceptors.add(counting)
            }
            if (extraInterceptorEnabled) {
                interceptors.add(BuiltinInterceptor(0))
            }
        }
        HmsLog.checkInitialized()
        // All clients share the holder's static connection pool, do not retry on connection
        // failure, and offer HTTP/2 ahead of HTTP/1.1.
        val builder = OkHttpClient.Builder().connectionPool(HttpClientHolder.connectionPool)
            .retryOnConnectionFailure(false)
            .protocols(Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1)))
        // 10000 ms, so 10 seconds, applied to the read, write and connect timeouts alike.
        val timeout = 10000L
        val unit = TimeUnit.MILLISECONDS
        builder.readTimeout(timeout, unit)
        builder.writeTimeout(timeout, unit)
        builder.connectTimeout(timeout, unit)
        holder.client = builder.build()
    }

    /**
     * Takes and clears the pending limit in one atomic step while holding its lock. The limit is
     * reapplied only when a pending value existed and differs from the current one: pending 5 with
     * current 3 reapplies, while pending 3 with current 3 or no pending value does nothing.
     */
    fun clearPendingLimit() = with(delegate as PendingLimitHolder) {
        synchronized(pendingLimit) {
            val limitToClear = pendingLimit.getAndSet(null) as Int?
            if (limitToClear != null && limitToClear != currentLimit()) reapplyLimit()
        }
    }

    /**
     * Runs the delegate transformer synchronously and returns its output as an already completed
     * task.
     */
    override fun apply(o: Any?): ResultTask = TaskResults.completed((delegate as Transformer).transform(o))

    /**
     * Ignores the input and returns the stored outcome; the cast makes any argument other than
     * null or a Void throw.
     */
    override fun transform(o: Any?): Any? {
        o as Void?
        return delegate as TaskOutcome
    }

    /**
     * Only a non-null, non-empty list converts the cells, updates the shared store and clears the
     * scanner's `scanning` flag. A null or empty list is logged and leaves the flag unchanged.
     */
    override fun onCellScanResult(list: List<*>?) {
        if (list != null && !list.isEmpty()) {
            HmsLog.info("WifiAndCell", "cell scan success, result size is " + list.size)
            val store = CellResultStore.getInstance()
            val scanner = delegate as CellScanner
            store.updateCells(scanner.convertCells(list))
            scanner.scanning = false
            return
        }
        HmsLog.error("WifiAndCell", "cellInfoList is empty")
    }

    /**
     * Passes the algorithm name to the delegate's cipher provider with a null second argument; the
     * provider's checked exceptions propagate unchanged.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun create(name: String): Any? = (delegate as CipherProvider).getCipher(name, null)

    /**
     * Kind 3 returns the lazily computed value, and kind 25 the factory's instance. Every other
     * kind wraps the delegate provider's result, which must be a Transport, in a new
     * TransportHolder.
     */
    override fun get(): Any? = when (kind) {
        3 -> (delegate as LazyValue).value
        25 -> (delegate as FirebasePerformance_Factory).get()
        else -> TransportHolder((delegate as InstanceProvider).get() as Transport)
    }

    /**
     * Completing the edit and reading the entry happen in one block synchronized on the cache, so
     * no other thread holding that lock can change the entry between the commit and the read.
     * Returns null when the cache has no snapshot for the key.
     */
    fun commitAndGet(): SnapshotHandle? {
        val editor = delegate as CacheEditor
        val cache = editor.cache as DiskCache
        val snapshot = synchronized(cache) {
            editor.complete(true)
            cache.get((editor.entry as CacheEntry).key)
        }
        return if (snapshot != null) SnapshotHandle(snapshot) else null
    }

    fun debug(msg: String) {
        log(LogLevel.DEBUG, msg)
    }

    /**
     * Evaluation errors pass through unchanged. Any other exception is wrapped into an
     * EvaluableException that keeps it as the cause and uses its message, or an empty one when it
     * has none.
     */
    fun evaluate(expr: Evaluable): Any? {
        try {
            return expr.eval(this)
        } catch (e: EvaluableException) {
            throw e
        } catch (e: Exception) {
            val message = e.message ?: ""
            throw EvaluableException(message, e)
        }
    }

    /**
     * Returns a cached image only if it can stand in for this request; any mismatch returns null,
     * so the caller loads the image again.
     */
    fun getCacheValue(request: LoadRequest, key: MemoryKey, size: TargetSize, scale: FitMode): MemoryValue? {
        // A request that disables memory-cache reads never hits, even when an entry exists.
        if (!request.memoryCachePolicy.readEnabled) {
            return null
        }
        val memoryCache = (delegate as LoaderCore).options.memoryCache.value as TwoLevelMemoryCache?
        val cached: MemoryValue? = if (memoryCache != null) {
            synchronized(memoryCache.lock) {
                // The strong cache is checked first. The weak cache is consulted only on a miss,
                // and its first entry whose image is still reachable wins.
                var found = memoryCache.strongCache.get(key)
                if (found == null) {
                    val weakCache = memoryCache.weakCache
                    val entries = weakCache.cache[key] as ArrayList<*>?
                    if (entries != null) {
                        for (i in 0 until entries.size) {
                            val entry = entries[i] as WeakEntry
                            val image = entry.image.get() as CachedImage?
                            val value = if (image != null) MemoryValue(image, entry.extras) else null
                            if (value != null) {
                                found = value
                                break
                            }
                        }
                        // Runs after every weak-cache scan for this key, whether or not it found a
                        // live image.
                        weakCache.cleanUpIfNecessary()
                    }
                }
                // A non-shareable image is removed from both caches as it is returned, so it is
                // handed out once. Taking the same lock again inside the held one is allowed
                // because JVM monitors are reentrant.
                if (found != null && !found.image.isShareable()) {
                    synchronized(memoryCache.lock) {
                        memoryCache.strongCache.remove(key)
                        memoryCache.weakCache.cache.remove(key)
                    }
                }
                found
            }
        } else {
            null
        }
        if (cached == null) {
            return null
        }
        val image = cached.image
        val bitmapImage = image as? BitmapResource
        if (bitmapImage != null) {
            val config = bitmapImage.bitmap.config
            // A bitmap without a config is treated as ARGB_8888. A hardware bitmap is rejected
            // when the request does not allow hardware bitmaps.
            if (BitmapConfigs.isHardware(config ?: Bitmap.Config.ARGB_8888) &&
                !(RequestExtras.getFromRequest(request, ImageRequestKeys.allowHardware) as Boolean)
            ) {
                return null
            }
        }
        // When the key carries a size, which computeCacheKey adds for transformed requests, only
        // an exact match of the size's string form is accepted.
        val sizeKey = key.extras["coil#size"] as String?
        if (sizeKey != null) {
            if (sizeKey != size.toString()) {
                return null
            }
        } else {
            val isSampled = (cached.extras["coil#is_sampled"] as? Boolean) ?: false
            val precision = request.precision
            // Parsed as `isSampled || (size is not ORIGINAL && precision is not INEXACT)`. An
            // unsampled image that was cached at its original size therefore skips the size check
            // when the request is INEXACT.
            if (isSampled || size != TargetSize.ORIGINAL && precision != SizePrecision.INEXACT) {
                val width = image.width
                val height = image.height
                val maxSize = if (image is BitmapResource) {
                    RequestExtras.getFromRequest(request, ImageOptionKeys.maxBitmapSize) as TargetSize
                } else {
                    TargetSize.ORIGINAL
                }
                // An unbounded dimension becomes Int.MAX_VALUE. For bitmaps, each requested side
                // is also capped by the configured maximum bitmap size.
                val requestedWidth = (size.width as? PixelSize)?.px ?: Int.MAX_VALUE
                val dstWidth = minOf(requestedWidth, (maxSize.width as? PixelSize)?.px ?: Int.MAX_VALUE)
                val requestedHeight = (size.height as? PixelSize)?.px ?: Int.MAX_VALUE
                val dstHeight = minOf(requestedHeight, (maxSize.height as? PixelSize)?.px ?: Int.MAX_VALUE)
                val widthPercent = dstWidth.toDouble() / width
                val heightPercent = dstHeight.toDouble() / height
                // When either side is unbounded, FIT is used whatever scale was asked for; with
                // FIT the smaller ratio wins, so the bounded side decides.
                val effectiveScale =
                    if (dstWidth != Int.MAX_VALUE && dstHeight != Int.MAX_VALUE) scale else FitMode.FIT
                // FILL compares along the axis that needs the larger scale and FIT along the one
                // that needs the smaller. Example: a cached 100x50 image and a 200x200 request
                // give ratios 2.0 and 4.0, so FIT uses width.
                val useWidth = when (effectiveScale) {
                    FitMode.FILL -> widthPercent > heightPercent
                    FitMode.FIT -> widthPercent < heightPercent
                }
                val diff = if (useWidth) abs(dstWidth - width) else abs(dstHeight - height)
                val multiplier = if (useWidth) widthPercent else heightPercent
                // A difference of one pixel or less always counts as a match. Continuing the
                // example, the width differs by 100 with a multiplier of 2.0, so EXACT and INEXACT
                // both miss. A 50x50 request gives a multiplier of 0.5: EXACT misses, while
                // INEXACT hits because it accepts downscaling.
                if (diff > 1) {
                    when (precision) {
                        SizePrecision.EXACT -> if (multiplier != 1.0) return null
                        SizePrecision.INEXACT -> if (multiplier > 1.0) return null
                    }
                }
            }
        }
        return cached
    }

    /**
     * The delegate maps each view to a map from names to float arrays. A missing view, missing
     * name, null array or empty array all give NaN; otherwise the first element is returned.
     */
    fun getFloatValue(view: View, name: String): Float {
        val values = delegate as HashMap<*, *>
        if (!values.containsKey(view)) {
            return Float.NaN
        }
        val map = values[view] as HashMap<*, *>?
        if (map != null && map.containsKey(name)) {
            val floats = map[name] as FloatArray? ?: return Float.NaN
            if (floats.isNotEmpty()) {
                return floats[0]
            }
        }
        return Float.NaN
    }

    /**
     * Resumes the waiting coroutine with a failure that wraps the network error, so the suspended
     * call throws instead of returning.
     */
    override fun onErrorResponse(error: VolleyError) {
        (delegate as Continuation<Any?>).resumeWith(Result.failure(ProductSegmentationError(error)))
    }

    /**
     * Nothing is dispatched unless fine or coarse location permission is granted, and having
     * either one is enough.
     */
    override fun onLocationChanged(result: HwLocationResult) {
        if (!Permissions.isGranted(ContextHolder.getAppContext(), "android.permission.ACCESS_FINE_LOCATION") &&
            !Permissions.isGranted(ContextHolder.getAppContext(), "android.permission.ACCESS_COARSE_LOCATION")
        ) {
            HmsLog.info("HwLocationManager", "dispatchCallback fail, location permission is denied")
            return
        }
        val manager = delegate as LocationRequestManager
        // Walks the shared request registry. Removing through the iterator is supported by
        // ConcurrentHashMap and does not disturb the loop.
        val iterator = (LocationRequestRegistry.getInstance().requests as ConcurrentHashMap<Any?, Any?>)
            .entries.iterator()
        while (iterator.hasNext()) {
            val wrapped = iterator.next().value as WrappedLocationRequest?
            if (wrapped == null) {
                HmsLog.info("HwLocationManager", "dispatchCallback fail, wrapLocationRequest is null")
                continue
            }
            if (wrapped.callback != null) {
                val updatesRequest: RequestLocationUpdatesRequest = wrapped.request
                // A request with a callback, a non-empty uuid and a valid request gets the result
                // only when its priority is one of the five listed values. Other priorities are
                // skipped silently and the request stays registered.
                if (!TextUtils.isEmpty(updatesRequest.uuid) && RequestValidator.isValid(updatesRequest)) {
                    val priority = wrapped.getPriority()
                    if (priority != 102 && priority != 104 && priority != 300 && priority != 400 && priority != 100) {
                        continue
                    }
                    wrapped.callback?.onLocationResult(result)
                    continue
                }
            }
            // Reached when there is no callback or the request is invalid. Such a request is
            // removed from the registry and from the manager, so it gets no later results.
            HmsLog.info("HwLocationManager", "dispatchCallback fail, request is invalid")
            iterator.remove()
            manager.removeRequest(wrapped)
        }
    }

    /**
     * Throws ClassCastException when the delegate map already holds a non-null value for the tag;
     * otherwise returns without storing anything.
     */
    fun checkTag(tag: ViewTag, id: String) {
        if ((delegate as SimpleMap).get(tag) != null) {
            throw ClassCastException()
        }
    }

    /**
     * Ignores both arguments and calls the stored function with the app module on every read, so
     * nothing is cached here.
     */
    fun getValue(thisRef: Any, property: PropertyRef): Any? =
        (delegate as (Any?) -> Any?).invoke(AppModuleHolder.appModule)

    /**
     * The delegate is the threshold level: a message passes when the threshold compares less than
     * or equal to the message's level.
     */
    fun isLoggable(level: LogLevel): Boolean = (delegate as LogLevel).compareTo(level) <= 0

    fun log(level: LogLevel, msg: String) {
        if (isLoggable(level)) {
            write(level, msg)
        }
    }

    /**
     * Tries the registered keyers in order. The first one whose type matches `data` and that
     * yields a non-null string wins; keyers that return null let later ones try.
     */
    fun computeCacheKey(request: LoadRequest, data: Any, options: LoadOptions, listener: LoadEventListener?): MemoryKey? {
        val extras = request.memoryCacheKeyExtras
        val keyers = (delegate as LoaderCore).components.keyers
        val size = keyers.size
        var key: String? = null
        for (i in 0 until size) {
            val pair = keyers[i] as Pair<*, *>
            val keyer = pair.first as UriKeyer
            if ((pair.second as ClassTypeRef).isInstance(data)) {
                key = when (keyer.kind) {
                    0 -> {
                        val uri = data as ImageUri
                        // Resource URIs get the masked uiMode bits of the current configuration
                        // appended, so the same resource yields distinct keys under different UI
                        // modes.
                        if (uri.scheme == "android.resource") {
                            val configuration = options.context.resources.configuration
                            uri.toString() + ":" + (configuration.uiMode and 0x30)
                        } else {
                            null
                        }
                    }
                    1 -> {
                        val uri = data as ImageUri
                        val scheme = uri.scheme
                        // Parsed as `(scheme set and not "file") || no path`: only file URIs or
                        // scheme-less URIs with a path are keyed here.
                        if (scheme != null && scheme != "file" || uri.path == null) {
                            null
                        } else if (uri.scheme == "file" &&
                            ImageUris.pathSegments(uri).firstOrNull() == "android_asset" ||
                            !(RequestExtras.getFromOptions(options, ImageOptionKeys.addLastModifiedToFileCacheKey) as Boolean)
                        ) {
                            null
                        } else {
                            // Appending the file's last-modified time makes a changed file produce
                            // a new key; for example, a time of 42 gives "<uri>-42". Asset paths
                            // and requests that disable this option get no key from this keyer.
                            val path = ImageUris.filePath(uri)
                            if (path != null) {
                                val filePath = PathFactory.fromString(path, false)
                                val lastModified = options.fileSystem.metadata(filePath).lastModified
                                "$uri-$lastModified"
                            } else {
                                null
                            }
                        }
                    }
                    else -> (data as ImageUri).value
                }
                if (key != null) {
                    break
                }
            }
        }
        if (key == null) {
            return null
        }
        // When transformations are requested, the target size is added to a copy of the extras.
        // getCacheValue then accepts only entries cached at exactly that size.
        if (!(RequestExtras.getFromRequest(request, ImageOptionKeys.transformations) as List<*>).isEmpty()) {
            val map = extras.toMutableMap()
            map["coil#size"] = options.size.toString()
            return MemoryKey(key, map)
        }
        return MemoryKey(key, extras)
    }

    /**
     * Each call shares the holder, and therefore its client and connection pool.
     */
    fun newCall(spec: HttpRequestSpec): HttpCall = HttpCall(spec, delegate as HttpClientHolder)

    fun postResponse(request: Request<*>, response: NetworkResult, completion: CompletionCallback?) {
        // The request is marked delivered and tagged before it is handed to the executor, so both
        // are recorded before the delivery runnable starts on the handler's thread.
        request.markDelivered()
        request.addMarker("post-response")
        (delegate as HandlerExecutor).execute(DeliveryRunnable(request, response, completion, 3))
    }

    /**
     * Runs the lookup through SafeRunner and returns an empty string if the lookup fails.
     */
    fun findByInAppId(inAppId: String): String =
        SafeRunner.runOrDefault("", InAppLookup(this, inAppId, 1)) as String

    // Reads plugin class paths declared on ProductId and instantiates the providers for product 102.
    fun loadPlugins() {
        // The product-to-paths map is filled only while it is empty, so the reflection scan runs
        // once per context.
        val registry = delegate as EvaluationContext
        val productPaths = registry.productPaths as LinkedHashMap<Any?, Any?>
        if (productPaths.isEmpty()) {
            val declaredFields = ProductId::class.java.declaredFields
            try {
                // Scanning stops at the first field that does not hold an Int, lacks the
                // annotation, or declares no paths; later fields are not read.
                for (field in declaredFields) {
                    val annotation = field.getAnnotation(PluginPaths::class.java)
                    val name = field.name
                    if (field.get(name) !is Int || annotation == null) {
                        break
                    }
                    val paths = annotation.paths
                    if (paths.isNullOrEmpty()) {
                        break
                    }
                    if (field.get(name) is Int) {
                        productPaths[field.get(name) as Int] = paths.asList()
                    }
                }
            } catch (e: IllegalAccessException) {
                HmsLog.error("PluginServiceLoader", "parserProductId")
            }
        }
        val plugins = ArrayList<Any?>()
        // Only product 102's class names are loaded. A provider instance is reused from the
        // context's map when it is already there.
        val classNames = productPaths[102] as List<String>?
        if (classNames != null && !classNames.isEmpty()) {
            for (className in classNames) {
                val providers = registry.providers as LinkedHashMap<Any?, Any?>
                var plugin = providers[className]
                if (plugin == null) {
                    val pluginClass: Class<*>? = try {
                        Class.forName(className)
                    } catch (e: ClassNotFoundException) {
                        HmsLog.error("PluginServiceLoader", "Provider $className not found")
                        null
                    }
                    // A class that is not a subtype of the service type is logged here and then
                    // still passed to the cast below.
                    val serviceType = registry.serviceType as Class<*>
                    if (pluginClass != null && !serviceType.isAssignableFrom(pluginClass)) {
                        HmsLog.error("PluginServiceLoader", "Provider $className not a subtype")
                    }
                    if (pluginClass != null) {
                        try {
                            plugin = serviceType.cast(pluginClass.newInstance())
                        } catch (e: IllegalAccessException) {
                            HmsLog.error("PluginServiceLoader", "Provider$className IllegalAccessException ")
                        } catch (e: InstantiationException) {
                            HmsLog.error("PluginServiceLoader", "Provider$className InstantiationException ")
                        }
                    }
                    // The result is stored under the class name even when loading failed and
                    // `plugin` is null.
                    providers[className] = plugin
                }
                plugins.add(plugin)
            }
        }
        if (plugins.isEmpty()) {
            return
        }
        val iterator = plugins.iterator()
        if (iterator.hasNext()) {
            throw UnreachableCasts.nextFailure(iterator)
        }
    }

    /**
     * Turns background items into one LayerDrawable. Image and nine-patch items start as empty
     * placeholders that their load callbacks fill in later.
     */
    fun createBackgroundDrawable(
        viewComponent: ViewComponent,
        oldBackgroundDrawable: Drawable?,
        target: View,
        backgroundList: List<Any>?,
    ): LayerDrawable? {
        // Mutating gives the old drawable its own state, so later changes to it do not reach other
        // drawables that share its constant state.
        oldBackgroundDrawable?.mutate()
        // With no item list, only the old drawable, if any, is wrapped as a single layer; with
        // neither, the result is null.
        if (backgroundList == null) return oldBackgroundDrawable?.let { LayerDrawable(arrayOf(it)) }
        return backgroundList.mapNotNull { drawableItem ->
            val imageLoader = delegate as BackgroundImageLoader
            val drawable: Drawable = when (drawableItem) {
                is ImageBackgroundItem -> ScalingDrawable().apply {
                    // Maps alpha from the 0..1 range to 0..255 by truncation: 0.5 gives 127.
                    alpha = (drawableItem.alpha * 255).toInt()
                    scale = when (drawableItem.scale) {
                        ImageScale.FILL -> ScalingMode.FILL
                        ImageScale.FIT -> ScalingMode.FIT
                        ImageScale.STRETCH -> ScalingMode.STRETCH
                        else -> ScalingMode.NO_SCALE
                    }
                    alignmentHorizontal = when (drawableItem.alignmentHorizontal) {
                        ContentAlignmentHorizontal.CENTER -> ScalingAlignmentHorizontal.CENTER
                        ContentAlignmentHorizontal.RIGHT -> ScalingAlignmentHorizontal.RIGHT
                        else -> ScalingAlignmentHorizontal.LEFT
                    }
                    alignmentVertical = when (drawableItem.alignmentVertical) {
                        ContentAlignmentVertical.CENTER -> ScalingAlignmentVertical.CENTER
                        ContentAlignmentVertical.BOTTOM -> ScalingAlignmentVertical.BOTTOM
                        else -> ScalingAlignmentVertical.TOP
                    }
                }.also { placeholder ->
                    val loadReference = imageLoader.loadImage(
                        drawableItem.imageUrl.toString(),
                        ImageBackgroundCallback(target, viewComponent, drawableItem, placeholder, viewComponent.divView)
                    )
                    // The load is registered with the div view against the target view, tying the
                    // asynchronous request to that view.
                    viewComponent.divView.registerLoad(loadReference, target)
                }
                is NinePatchItem -> viewComponent.divView.let { divView ->
                    StretchablePatchDrawable().also { placeholder ->
                        val loadReference = imageLoader.loadImage(drawableItem.imageUrl.toString(),
                            NinePatchCallback(divView, placeholder, drawableItem))
                        // The nine-patch placeholder starts empty, and its callback receives the
                        // placeholder and the item with its insets.
                        divView.registerLoad(loadReference, target)
                    }
                }
                is SolidItem -> ColorDrawable(drawableItem.color)
                is LinearGradientItem -> LinearGradientDrawable(drawableItem.angle.toFloat(),
                    (drawableItem.colors as Collection<Int>).toIntArray())
                is RadialGradientItem -> when (val v = drawableItem.radius) {
                    is FixedGradientRadius -> FixedDrawableRadius(v.value)
                    is RelativeGradientRadius -> {
                        RelativeDrawableRadius(
                            when (v.kind) {
                                RelativeRadiusKind.FARTHEST_CORNER -> RelativeDrawableRadiusType.FARTHEST_CORNER
                                RelativeRadiusKind.NEAREST_CORNER -> RelativeDrawableRadiusType.NEAREST_CORNER
                                RelativeRadiusKind.FARTHEST_SIDE -> RelativeDrawableRadiusType.FARTHEST_SIDE
                                RelativeRadiusKind.NEAREST_SIDE -> RelativeDrawableRadiusType.NEAREST_SIDE
                            }
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }.let { radius: DrawableRadius ->
                    RadialGradientDrawable(radius,
                        drawableItem.centerX.toDrawableCenter(),
                        drawableItem.centerY.toDrawableCenter(),
                        (drawableItem.colors as Collection<Int>).toIntArray())
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // Each new layer is mutated so its state is its own.
            drawable.mutate()
        }.toMutableList().run {
            // The old drawable is added last, which makes it the topmost layer. An empty item list
            // with no old drawable gives null.
            oldBackgroundDrawable?.let { add(it) }
            if (isNotEmpty()) LayerDrawable(toTypedArray()) else null
        }
    }

    /**
     * Rebuilds the view's background only when the converted items or the extra old layer differ
     * from what the previous call stored in the view's tags. This avoids starting image loads
     * again for unchanged backgrounds.
     */
    fun applyBackgroundList(
        viewComponent: ViewComponent,
        oldBackgroundDrawable: Drawable?,
        target: View,
        newBackgroundList: List<DivBackground>?
    ) {
        val displayMetrics = target.resources.displayMetrics
        val resolver = viewComponent.resolver
        // A null list is treated as empty, so clearing the backgrounds still compares as a change
        // against a non-empty stored list.
        val backgroundList = newBackgroundList
            ?.map { toItemBackground(it, displayMetrics, resolver) }
            ?: emptyList()
        val oldBackgroundList = target.getTag(R.id.div_default_background_list_tag) as? List<*>
        val additionalBackgroundLayer = getAdditionalBackgroundLayer(target)
        // The comparison relies on the items' equals, which works because toItemBackground
        // evaluates every expression into plain values.
        if (oldBackgroundList != backgroundList ||
            additionalBackgroundLayer != oldBackgroundDrawable) {
            addBackgroundLayer(
                target, createBackgroundDrawable(
                    viewComponent, oldBackgroundDrawable, target, backgroundList))
            target.setTag(R.id.div_default_background_list_tag, backgroundList)
            // No focused list applies on this path, so the focused tag is cleared;
            // applyStateBackground then sees a change the next time it runs.
            target.setTag(R.id.div_focused_background_list_tag, null)
            target.setTag(R.id.div_additional_background_layer_tag, oldBackgroundDrawable)
        }
    }

    /**
     * Like applyBackgroundList, but builds a StateListDrawable with a separate layer set for the
     * focused state. It rebuilds when the default list, the focused list or the extra layer has
     * changed.
     */
    fun applyStateBackground(
        target: View,
        viewComponent: ViewComponent,
        oldBackgroundDrawable: Drawable?,
        newBackgroundList: List<DivBackground>?,
        focusedBackgroundList: List<DivBackground>
    ) {
        val displayMetrics = target.resources.displayMetrics
        val resolver = viewComponent.resolver
        val backgroundList = newBackgroundList?.map { toItemBackground(it, displayMetrics, resolver) }
            ?: emptyList()
        val newFocusedBackgroundList = focusedBackgroundList.map { toItemBackground(it, displayMetrics, resolver) }
        val oldBackgroundList = target.getTag(R.id.div_default_background_list_tag) as? List<*>
        val oldFocusedBackgroundList = target.getTag(R.id.div_focused_background_list_tag) as? List<*>
        val additionalBackground = getAdditionalBackgroundLayer(target)
        if (oldBackgroundList != backgroundList || oldFocusedBackgroundList != newFocusedBackgroundList
            || additionalBackground != oldBackgroundDrawable) {
            // The focused state is added first because a StateListDrawable uses the first matching
            // entry, and the wildcard added after it matches every state.
            val stateListDrawable = StateListDrawable()
            stateListDrawable.addState(
                intArrayOf(android.R.attr.state_focused), createBackgroundDrawable(
                    viewComponent, oldBackgroundDrawable, target, newFocusedBackgroundList))
            // With no default list and no old drawable, no wildcard entry is added, so the view
            // shows nothing when unfocused.
            if (newBackgroundList != null || oldBackgroundDrawable != null) {
                stateListDrawable.addState(StateSet.WILD_CARD, createBackgroundDrawable(
                    viewComponent, oldBackgroundDrawable, target, backgroundList))
            }
            addBackgroundLayer(target, stateListDrawable)
            target.setTag(R.id.div_default_background_list_tag, backgroundList)
            target.setTag(R.id.div_focused_background_list_tag, newFocusedBackgroundList)
            target.setTag(R.id.div_additional_background_layer_tag, oldBackgroundDrawable)
        }
    }

    companion object {
        private const val DIVIDER_DEFAULT_COLOR = 0x14000000

        // Saturates a long to the int range.
        private fun clampToInt(value: Long): Int {
            val high = value shr 31
            return if (high != 0L && high != -1L) {
                if (value > 0L) Int.MAX_VALUE else Int.MIN_VALUE
            } else {
                value.toInt()
            }
        }

        @JvmStatic
        fun addBackgroundLayer(view: View, drawableToAppend: Drawable?) {
            val backgroundDrawables = mutableListOf<Drawable>().apply { drawableToAppend?.let { add(it) } }
            // If the current background has a layer with the animation id, a fresh copy of that
            // drawable is appended as the top layer. This keeps the animation layer above new
            // backgrounds across repeated calls.
            val hideMarker = (view.background as? LayerDrawable)
                ?.findDrawableByLayerId(R.drawable.native_animation_background) != null
            if (hideMarker) (view.context?.getDrawable(R.drawable.native_animation_background))?.let(backgroundDrawables::add)
            val viewBgNew = LayerDrawable(backgroundDrawables.toTypedArray())
            view.background = viewBgNew
            // The id is set again on the new last layer, so the next call finds the marker through
            // findDrawableByLayerId.
            if (hideMarker) {
                (view.background as LayerDrawable)
                    .setId(((view.background as LayerDrawable).numberOfLayers - 1), R.drawable.native_animation_background)
            }
        }

        /**
         * Subscribes `callback` to every expression that toItemBackground evaluates for each
         * background, so any change can trigger a rebuild. A null list or null entries add no
         * subscriptions.
         */
        @JvmStatic
        fun observeBackgroundItems(
            items: List<DivBackground?>?,
            resolver: ExpressionResolver,
            subscriber: ExpressionSubscriber,
            callback: (Any) -> Unit,
        ) {
            if (items == null) return
            for (background in items) {
                if (background == null) continue
                when (background) {
                    is SolidBackground ->
                        subscriber.addSubscription(background.value.color.observe(resolver, callback))
                    is ImageBackground -> background.value.let { div ->
                        subscriber.addSubscription(div.alpha.observe(resolver, callback))
                        subscriber.addSubscription(div.imageUrl.observe(resolver, callback))
                        subscriber.addSubscription(div.alignmentHorizontal.observe(resolver, callback))
                        subscriber.addSubscription(div.alignmentVertical.observe(resolver, callback))
                        subscriber.addSubscription(div.preloadRequired.observe(resolver, callback))
                        subscriber.addSubscription(div.scale.observe(resolver, callback))
                        (div.filters as List<ImageFilter?>?)?.forEach { filter ->
                            if (filter is BlurFilter) {
                                subscriber.addSubscription(filter.value.radius.observe(resolver, callback))
                            }
                        }
                    }
                    is LinearGradientBackground -> background.value.let { div ->
                        subscriber.addSubscription(div.angle.observe(resolver, callback))
                        subscriber.addSubscription(div.colors.observe(resolver, callback))
                    }
                    is RadialGradientBackground -> background.value.let { div ->
                        subscriber.addSubscription(div.colors.observe(resolver, callback))
                        BackgroundObservers.observeCenter(subscriber, div.centerX, resolver, callback)
                        BackgroundObservers.observeCenter(subscriber, div.centerY, resolver, callback)
                        when (val radius = div.radius) {
                            is FixedRadialRadius -> {
                                subscriber.addSubscription(radius.value.unit.observe(resolver, callback))
                                subscriber.addSubscription(radius.value.value.observe(resolver, callback))
                            }
                            is RelativeRadialRadius ->
                                subscriber.addSubscription(radius.value.relativeType.observe(resolver, callback))
                            else -> {}
                        }
                    }
                    is NinePatchBackground -> background.value.let { div ->
                        subscriber.addSubscription(div.imageUrl.observe(resolver, callback))
                        // Without insets, only the image URL is observed.
                        val insets = div.insets ?: return@let
                        subscriber.addSubscription(insets.left.observe(resolver, callback))
                        subscriber.addSubscription(insets.top.observe(resolver, callback))
                        subscriber.addSubscription(insets.right.observe(resolver, callback))
                        subscriber.addSubscription(insets.bottom.observe(resolver, callback))
                    }
                    else -> {}
                }
            }
        }

        @JvmStatic
        fun applyDivider(view: DividerView, divider: DividerStyle?, resolver: ExpressionResolver) {
            // Without a style, the view gets the default color and a horizontal orientation.
            if (divider == null) {
                view.setDividerColor(DIVIDER_DEFAULT_COLOR)
                view.setHorizontal(true)
            } else {
                view.setDividerColor((divider.color.evaluate(resolver) as Number).toInt())
                view.setHorizontal(divider.orientation.evaluate(resolver) as DividerOrientation == DividerOrientation.HORIZONTAL)
            }
        }

        @JvmStatic
        fun convertArguments(function: ExpressionFunction, args: ArrayList<Any?>): ArrayList<Any?> {
            val declaredArgs = function.declaredArguments()
            val result = ArrayList<Any?>(args.size)
            args.forEachIndexed { index, arg ->
                var value = arg
                // Arguments past the declared count use the last declared argument's type, which
                // lets the final parameter accept any number of values.
                val declaredType = (declaredArgs[minOf(index, declaredArgs.lastIndex)] as FunctionArgument).type
                val isLong = arg is Long
                val actualType = when {
                    isLong -> EvaluableType.INTEGER
                    arg is Double -> EvaluableType.NUMBER
                    arg is Boolean -> EvaluableType.BOOLEAN
                    arg is String -> EvaluableType.STRING
                    arg is DateTimeValue -> EvaluableType.DATETIME
                    arg is ColorValue -> EvaluableType.COLOR
                    arg is UrlValue -> EvaluableType.URL
                    arg is JSONObject -> EvaluableType.DICT
                    arg is JSONArray -> EvaluableType.ARRAY
                    // A null argument or one of an unknown class throws, even when no conversion
                    // would be needed.
                    arg == null -> throw EvaluableException("Unable to find type for null", null)
                    else -> throw EvaluableException("Unable to find type for " + arg.javaClass.name, null)
                }
                if (declaredType != actualType && isLong && declaredType == EvaluableType.NUMBER) {
                    value = (arg as Number).toLong().toDouble()
                }
                result.add(value)
            }
            return result
        }

        @JvmStatic
        fun write(level: LogLevel, msg: String) {
            // Messages are intentionally discarded.
        }

        @JvmStatic
        fun <T : Comparable<T>> compare(operator: ComparisonOperator, left: T, right: T): Boolean = when (operator) {
            is LessThan -> left.compareTo(right) < 0
            is LessOrEqual -> left.compareTo(right) <= 0
            is GreaterOrEqual -> left.compareTo(right) >= 0
            is GreaterThan -> left.compareTo(right) > 0
            else -> throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun getAdditionalBackgroundLayer(view: View): Drawable? =
            (view.getTag(R.id.div_additional_background_layer_tag) as? Drawable)

        @JvmStatic
        fun toItemBackground(
            div: DivBackground,
            displayMetrics: DisplayMetrics,
            resolver: ExpressionResolver,
        ): BackgroundItem = when (div) {
            is LinearGradientBackground -> div.value.let { gradient ->
                LinearGradientItem(
                    clampToInt((gradient.angle.evaluate(resolver) as Number).toLong()),
                    gradient.colors.evaluate(resolver)
                )
            }
            is RadialGradientBackground -> {
                val centerX = toGradientCenter(div.value.centerX, displayMetrics, resolver)
                val gradient = div.value
                val centerY = toGradientCenter(gradient.centerY, displayMetrics, resolver)
                val colors = gradient.colors.evaluate(resolver)
                val radius: GradientRadius = when (val r = gradient.radius) {
                    is FixedRadialRadius -> FixedGradientRadius(SizeConversions.toPxFloat(r.value, displayMetrics, resolver))
                    is RelativeRadialRadius -> RelativeGradientRadius(r.value.relativeType.evaluate(resolver) as RelativeRadiusKind)
                    else -> throw NoWhenBranchMatchedException()
                }
                RadialGradientItem(centerX, centerY, colors, radius)
            }
            is ImageBackground -> {
                val alpha = (div.value.alpha.evaluate(resolver) as Number).toDouble()
                val imageBg = div.value
                val alignmentHorizontal = imageBg.alignmentHorizontal.evaluate(resolver) as ContentAlignmentHorizontal
                val alignmentVertical = imageBg.alignmentVertical.evaluate(resolver) as ContentAlignmentVertical
                val imageUrl = imageBg.imageUrl.evaluate(resolver) as Uri
                val preloadRequired = imageBg.preloadRequired.evaluate(resolver) as Boolean
                val scale = imageBg.scale.evaluate(resolver) as ImageScale
                val filters = (imageBg.filters as List<ImageFilter>?)?.map { filter ->
                    when (filter) {
                        is BlurFilter -> BlurFilterItem(
                            clampToInt((filter.value.radius.evaluate(resolver) as Number).toLong()), filter)
                        is RtlMirrorFilter -> RtlMirrorFilterItem(filter)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // Marks the image as opaque only when alpha is exactly 1.0 and there are no
                // filters; a null filter list counts as none.
                val isOpaqueWithoutFilters = (imageBg.alpha.evaluate(resolver) as Number).toDouble() == 1.0 &&
                    (imageBg.filters as Collection<*>?).isNullOrEmpty()
                ImageBackgroundItem(alpha, alignmentHorizontal, alignmentVertical, imageUrl, preloadRequired,
                    scale, filters, isOpaqueWithoutFilters)
            }
            is SolidBackground -> SolidItem((div.value.color.evaluate(resolver) as Number).toInt())
            is NinePatchBackground -> {
                val imageUrl = div.value.imageUrl.evaluate(resolver) as Uri
                val insets = div.value.insets
                // Each inset is evaluated as a long and clamped to the int range before the Rect
                // is built.
                NinePatchItem(
                    imageUrl,
                    Rect(
                        clampToInt((insets.left.evaluate(resolver) as Number).toLong()),
                        clampToInt((insets.top.evaluate(resolver) as Number).toLong()),
                        clampToInt((insets.right.evaluate(resolver) as Number).toLong()),
                        clampToInt((insets.bottom.evaluate(resolver) as Number).toLong())
                    )
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * A fixed center is converted from its unit to pixels using the display metrics; a
         * relative center keeps its fraction as a float.
         */
        @JvmStatic
        fun toGradientCenter(
            center: RadialCenter,
            displayMetrics: DisplayMetrics,
            resolver: ExpressionResolver,
        ): GradientCenter = when (center) {
            is FixedRadialCenter -> {
                val fixed = center.value
                FixedGradientCenter(
                    SizeConversions.unitToPx(
                        (fixed.value.evaluate(resolver) as Number).toLong(),
                        fixed.unit.evaluate(resolver) as SizeUnit,
                        displayMetrics
                    )
                )
            }
            is RelativeRadialCenter ->
                RelativeGradientCenter((center.value.relativeValue.evaluate(resolver) as Number).toDouble().toFloat())
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
