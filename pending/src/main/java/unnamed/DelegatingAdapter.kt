/*
 * Holds one target object and a numeric kind, and implements many unrelated callback, factory,
 * cache, layout and text-mask interfaces by casting that target to whatever type each method
 * needs. Constructors either store the target directly or build it, for example a copied header
 * map, a lazily created component, or a cache or array chosen by kind. An instance therefore works
 * only for the methods that match the type it holds, and any other method throws a
 * ClassCastException at the cast. Several methods change the target they share: the header map,
 * the pointer-history array, the completer slot and the raw JSON store cache.
 */
package unnamed

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.AndroidComposeView
import androidx.recyclerview.widget.RecyclerView

import coil.memory.MemoryCache.Key

import com.android.volley.Response
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.gson.Gson
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesResponse
import com.huawei.location.RequestLocationUpdatesTaskCall
import com.huawei.location.router.RouterResponse
import com.huawei.location.router.entity.StatusInfo
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.main.MainActivity
import com.yandex.div.storage.RawJsonRepositoryException
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabPaymentActivity

import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security

import org.json.JSONException
import org.json.JSONObject

open class DelegatingAdapter : SuccessNotifier, RouterCallback, DataLoaderFactory, StrongCache,
    EngineStrategy, ViewBoundsCallback, InstanceFactory, TemplateProvider, MaskOffsetMapping,
    FutureResolver, FailureListener, Response.Listener<Any?>, ResultCallback, InstanceProvider {

    /**
     * Numeric tag set by every constructor; only build reads it, to choose between its two loader
     * types.
     */
    @JvmField
    val kind: Int

    /**
     * Delegate that every interface method casts and forwards to; nothing checks its type until a
     * method casts it.
     */
    @JvmField
    val target: Any

    /**
     * Pairs any target with a caller-chosen kind; nothing checks that the two agree.
     */
    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(closeButtonModalElementDtoDataFiller: CloseButtonModalElementDtoDataFiller) {
        kind = 18
        target = closeButtonModalElementDtoDataFiller
    }

    constructor(closeButtonSnackbarElementDtoDataFiller: CloseButtonSnackbarElementDtoDataFiller) {
        kind = 27
        target = closeButtonSnackbarElementDtoDataFiller
    }

    constructor(activity: ChromeTabPaymentActivity) {
        kind = 26
        target = activity
    }

    /**
     * The stored target is a lazily created value wrapping a ComponentProvider, not the reference
     * itself; storeValue later reads it back as a LazyValue.
     */
    constructor(divStorageComponentLazy: LazyReference) {
        kind = 29
        target = LazyValues.create(ComponentProvider(divStorageComponentLazy, 5))
    }

    constructor(loader: CoilImageLoader, requestValidator: RequestValidator) {
        kind = 16
        target = loader
    }

    constructor(headers: HeadersSnapshot) {
        kind = 19
        // Each header's values are copied into a fresh mutable list, so setCacheControl can change
        // this map without touching the snapshot; LinkedHashMap keeps the snapshot's iteration
        // order.
        val map = LinkedHashMap<Any?, Any?>()
        for (entry in (headers.map as Map<*, *>).entries) {
            map[entry.key] = (entry.value as Collection<*>).toMutableList()
        }
        target = map
    }

    constructor(keyManager: KeyManagerBase, primitiveClass: Class<*>) {
        kind = 11
        // Void is always accepted, and any other class must have a factory registered in the
        // manager; the check runs before target is assigned, so a rejected class produces no
        // instance.
        if (!keyManager.primitiveFactories.keys.contains(primitiveClass) && Void::class.java != primitiveClass) {
            throw IllegalArgumentException(
                "Given internalKeyMananger $keyManager does not support primitive class ${primitiveClass.name}"
            )
        }
        target = keyManager
    }

    /** Creates the default target for the given kind. */
    constructor(kind: Int) {
        this.kind = kind
        // Each listed kind gets the object its methods cast to: 9 for build, 10 for
        // get(templateId), 21 for produce. Any other kind gets a bare Any, which every casting
        // method rejects.
        target = when (kind) {
            4 -> ApiFactory.instance.create(ApiService::class.java) as ApiService
            9 -> UrlModelCache(20)
            10 -> CompactMap(0)
            12 -> ItemVector(arrayOfNulls<VectorItem>(16))
            21 -> LongKeyedArray(null)
            else -> Any()
        }
    }

    constructor(activity: MainActivity) {
        kind = 28
        target = activity
    }

    /**
     * Kind 9 wraps the model cache made by the kind constructor. Every other kind treats target as
     * Resources and asks the registry for a Uri-to-AssetFileDescriptor loader, which it passes to
     * the resource-id loader.
     */
    override fun build(registry: DataLoaderRegistry): DataLoader {
        return if (kind == 9) {
            TimeoutUrlLoader(target as UrlModelCache)
        } else {
            val ba = registry.build(Uri::class.java, AssetFileDescriptor::class.java)
            ResourceIdLoader(target as Resources, ba)
        }
    }

    override fun notifySuccess() {
        // Completes the call with an empty location-updates response serialized by Gson, paired
        // with a status of codes 0 and 0 and the message success.
        val responseStr = Gson().toJson(RequestLocationUpdatesResponse())
        val status = StatusInfo(0, 0, "success")
        val response = RouterResponse(responseStr, status)
        (target as RequestLocationUpdatesTaskCall).onComplete(response)
    }

    /**
     * Entries go straight to the weak cache, together with their extras and size.
     */
    override fun put(key: BitmapKey, image: ImageData, extras: Map<*, *>?, size: Long) {
        (target as WeakBitmapCache).set(key, image, extras, size)
    }

    @Throws(GeneralSecurityException::class)
    override fun getInstance(algorithm: String): Any {
        // Providers are tried in this fixed order, and names not installed are skipped. The first
        // engine instance the target returns wins. Only the first failure is kept as the cause: if
        // only Conscrypt is installed and it throws, that exception is wrapped; if none is
        // installed, the cause is null.
        val esf = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val list = ArrayList<Provider>()
        for (i in esf.indices) {
            val provider = Security.getProvider(esf[i])
            if (provider != null) {
                list.add(provider)
            }
        }
        var ex: Exception? = null
        for (provider in list) {
            try {
                return (target as CryptoEngine).getInstance(algorithm, provider)
            } catch (e: Exception) {
                if (ex == null) {
                    ex = e
                }
            }
        }
        throw GeneralSecurityException("No good Provider found.", ex)
    }

    override fun clear() {}

    /**
     * Returns the left edge including the margin: a decorated left of 40 with leftMargin 8 gives
     * 32. The layout params must be RecyclerLayoutParams, or the cast throws.
     */
    override fun getChildStart(view: View): Int {
        val params: ViewGroup.MarginLayoutParams = view.layoutParams as RecyclerLayoutParams
        return (target as RecyclerView.LayoutManager).getDecoratedLeft(view) - params.leftMargin
    }

    /**
     * Tries the strong cache first, then the weak cache, and returns a hit only if its config and
     * size suit the request. A disabled read policy or a missing memory cache returns null.
     */
    fun getCacheValue(request: ImageLoadRequest, key: Key, size: TargetSize, scale: ScaleMode): CachedBitmap? {
        if (!request.memoryCachePolicy.readEnabled) {
            return null
        }
        val memCache = (target as CoilImageLoader).memoryCacheLazy.value as BitmapMemoryCache?
        var result: CachedBitmap?
        if (memCache != null) {
            result = memCache.strongCache.get(key)
            if (result == null) {
                val weakCache = memCache.weakCache
                // The weak cache is read under its own lock. The first entry whose bitmap is still
                // reachable wins, and cleared references are skipped.
                synchronized(weakCache) {
                    val entries = weakCache.cache[key] as ArrayList<*>?
                    if (entries != null) {
                        for (index in 0 until entries.size) {
                            val entry = entries[index] as WeakEntry
                            val bitmap = entry.bitmap.get() as Bitmap?
                            val candidate = if (bitmap != null) CachedBitmap(bitmap, entry.extras) else null
                            if (candidate != null) {
                                result = candidate
                                break
                            }
                        }
                        // The comparison sees the count before the increment, so cleanUp runs only
                        // when it was already at least 10. The counter advances only for keys that
                        // have an entry list.
                        if (weakCache.operationsSinceCleanUp++ >= 10) {
                            weakCache.cleanUp()
                        }
                    }
                }
            }
        } else {
            result = null
        }
        val cacheValue = result
        if (cacheValue != null) {
            val bitmap = cacheValue.bitmap
            val config = bitmap.config
            val compatible: Boolean
            // A bitmap with no config is checked as if it were ARGB_8888.
            if (RequestValidator.isConfigValid(request, config ?: Bitmap.Config.ARGB_8888)) {
                val isSampled = cacheValue.extras["coil#is_sampled"] as? Boolean ?: false
                // An ORIGINAL request accepts a bitmap only when its is_sampled extra is false or
                // absent.
                if (size == TargetSize.ORIGINAL) {
                    compatible = !isSampled
                } else {
                    // When the key records a transformation size, matching is plain string
                    // equality with the requested size, not a pixel comparison.
                    val tag = key.extras["coil#transformation_size"]
                    if (tag != null) {
                        compatible = tag == size.toString()
                    } else {
                        // Compare the cached bitmap's dimensions with the requested size
                        val w = bitmap.width
                        val h = bitmap.height
                        val widthDimension = size.width
                        // A dimension that is not in pixels becomes Int.MAX_VALUE, which the exact
                        // branch treats as matching any size.
                        val tw = if (widthDimension is PixelDimension) widthDimension.px else Int.MAX_VALUE
                        val heightDimension = size.height
                        val th = if (heightDimension is PixelDimension) heightDimension.px else Int.MAX_VALUE
                        val scaleFactor = ScaleMath.computeMultiplier(w, h, tw, th, scale)
                        val allowInexact = RequestFlags.allowInexactSize(request)
                        compatible = if (allowInexact) {
                            // The multiplier is capped at 1. Example: a 200x100 bitmap with
                            // multiplier 0.5 and target width 100 gives |100 - 200*0.5| = 0, a
                            // match. With allowInexact true, the final clause reduces to not
                            // (multiplier above 1 and sampled).
                            val sc = if (scaleFactor > 1.0) 1.0 else scaleFactor
                            Math.abs(tw - w * sc) <= 1.0 || Math.abs(th - sc * h) <= 1.0 ||
                                !(scaleFactor != 1.0 && !allowInexact || scaleFactor > 1.0 && isSampled)
                        } else {
                            (tw == Int.MIN_VALUE || tw == Int.MAX_VALUE || Math.abs(tw - w) <= 1) &&
                                (th == Int.MIN_VALUE || th == Int.MAX_VALUE || Math.abs(th - h) <= 1) ||
                                !(scaleFactor != 1.0 && !allowInexact || scaleFactor > 1.0 && isSampled)
                        }
                    }
                }
            } else {
                compatible = false
            }
            if (compatible) {
                return cacheValue
            }
        }
        return null
    }

    /**
     * The parent's usable start is its left padding.
     */
    override fun getParentStart(): Int = (target as RecyclerView.LayoutManager).paddingLeft

    /**
     * Builds a new instance from the bundle's two dependencies on every call; nothing is reused.
     */
    override fun create(): Any {
        val bundle = target as DependencyBundle
        return DependentInstance(bundle.primary as PrimaryDependency, bundle.secondary as SecondaryDependency)
    }

    /**
     * Looks the id up in the CompactMap created for kind 10.
     */
    override fun get(templateId: String): JsonTemplate? {
        return (target as CompactMap).get(templateId) as JsonTemplate?
    }

    override fun getSize(): Long = 0L

    override fun trimMemory(level: Long) {}

    /**
     * Subtracts the literal (non-#) characters in the mask prefix returned for this offset. If
     * that prefix is "(##) " with offset 5, its three literals give 2.
     */
    override fun transformedToOriginal(offset: Int): Int {
        val ep = target as InputMask
        val prefix = MaskStrings.takePrefix(offset, ep.pattern)
        var literalCount = 0
        for (j in 0 until prefix.length) {
            if (prefix[j] != '#') literalCount++
        }
        return offset - literalCount
    }

    /**
     * Usable end is the width minus right padding: a width of 1080 with padding 16 gives 1064.
     */
    override fun getParentEnd(): Int =
        (target as RecyclerView.LayoutManager).width - (target as RecyclerView.LayoutManager).paddingRight

    override fun handleResponse(response: RouterResponse) {
        (target as RequestLocationUpdatesTaskCall).doExecute(response)
    }

    /**
     * Only one completer may be attached; a second call fails checkState. The returned string is a
     * label built from this adapter's toString.
     */
    override fun attachCompleter(f: Callback3): Any {
        val listFuture = target as CombinedListFuture
        Checks.checkState(listFuture.completer == null, "The result can only set once!")
        listFuture.completer = f
        return "ListFuture[$this]"
    }

    override fun remove(key: BitmapKey): Boolean = false

    override fun getEntry(key: BitmapKey): StoredBitmap? = null

    /**
     * Resumes the waiting call with a failed Result that carries the exception.
     */
    override fun onFailure(p0: Exception) {
        val deferred = target as CancellableCall<Any?>
        val result = Result.failure<Any?>(p0)
        deferred.resumeWith(result)
    }

    /**
     * The response must be a JSONObject; the continuation receives its string form.
     */
    override fun onResponse(obj: Any?) {
        val json = obj as JSONObject
        (target as ResultContinuation<String>).resumeWith(Result.success(json.toString()))
    }

    /**
     * If set throws, the throwable is passed to setException, so the future still completes,
     * exceptionally, instead of the error propagating to the caller.
     */
    override fun onSuccess(value: Any?) {
        val future = target as Callback3
        try {
            future.set(value)
        } catch (e: Throwable) {
            future.setException(e)
        }
    }

    override fun getChildAt(index: Int): View? = (target as RecyclerView.LayoutManager).getChildAt(index)

    /**
     * Right edge plus the right margin; it mirrors getChildStart.
     */
    override fun getChildEnd(view: View): Int {
        val params: ViewGroup.MarginLayoutParams = view.layoutParams as RecyclerLayoutParams
        return (target as RecyclerView.LayoutManager).getDecoratedRight(view) + params.rightMargin
    }

    /**
     * Inverse of transformedToOriginal. With mask "(##) ##" and offset 2, the third # is at index
     * 5, so the cut mask "(##) " has 3 literals and the result is 5. If offset is at least the
     * number of # characters, no cut happens and every literal in the mask is counted.
     */
    override fun originalToTransformed(offset: Int): Int {
        val ep = target as InputMask
        var mask = ep.pattern
        val length = mask.length
        var hashCount = 0
        // Cut the mask before the placeholder that follows the given offset
        for (j in 0 until length) {
            if (mask[j] == '#') hashCount++
            if (hashCount > offset) {
                mask = mask.substring(0, j)
                break
            }
        }
        var count = 0
        for (j in 0 until mask.length) {
            if (mask[j] != '#') count++
        }
        return offset + count
    }

    /**
     * Resolves the splash background, icon and icon-size attributes into one shared TypedValue,
     * which each lookup overwrites, then applies the post-splash theme. The icon drawable is
     * loaded only when its attribute resolves.
     */
    fun install() {
        val value = TypedValue()
        val theme = (target as MainActivity).theme
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, value, true)
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, value, true)) {
            theme.getDrawable(value.resourceId)
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, value, true)
        // The same TypedValue is reused here for the post-splash theme lookup.
        setPostSplashScreenTheme(theme, value)
    }

    /**
     * Asks each registered keyer whose type accepts the data's class, in registry order, and stops
     * at the first non-null key. If no keyer produces one, returns null, so the request has no
     * memory-cache key.
     */
    fun newCacheKey(request: ImageLoadRequest, data: Any, options: LoadOptions, eventListener: LoadEventListener): Key? {
        val coil = target as CoilImageLoader
        var result: String? = null
        val mappers = coil.registry.keyers as List<*>
        for (item in mappers) {
            val pair = item as Pair<*, *>
            val mapper = pair.first as CacheKeyer<Any>
            val type = pair.second as Class<*>
            if (type.isAssignableFrom(data.javaClass)) {
                result = mapper.key(data, options)
                if (result != null) break
            }
        }
        val mappedKey = result ?: return null

        val parameters = request.parameters.entries
        val extras: Map<String, String>
        if (parameters.isEmpty()) {
            extras = emptyMap()
        } else {
            extras = LinkedHashMap()
            val iterator = parameters.entries.iterator()
            if (iterator.hasNext()) {
                // A parameter entry cannot be turned into a key extra
                iterator.next()
                throw ClassCastException()
            }
        }
        if (extras.isEmpty()) {
            return Key(mappedKey, emptyMap())
        }
        return Key(mappedKey, extras.toMutableMap())
    }

    @Throws(GeneralSecurityException::class)
    fun newKeyData(keyFormat: ProtoBytes): KeyDataProto {
        val keyManager = target as KeyManagerBase
        return try {
            val factory = keyManager.keyFactory()
            val format = factory.parseKeyFormat(keyFormat)
            factory.validateKeyFormat(format)
            val key = factory.createKey(format)
            val builder = KeyDataProto.newBuilder()
            val typeUrl = keyManager.getKeyType()
            // ensureMutable is called before each setter that writes the builder's instance.
            builder.ensureMutable()
            KeyDataProto.setTypeUrl(builder.instance as KeyDataProto, typeUrl)
            val keyBytes = try {
                // The buffer is sized from the key's reported serialized size. If writeTo leaves
                // any of it unwritten, the result is rejected instead of being stored short.
                val size = (key as com.google.crypto.tink.shaded.protobuf.d).a(null)
                val bytes = ByteArray(size)
                val encoder = ArrayEncoder(bytes, size)
                key.writeTo(encoder)
                if (encoder.limit - encoder.position != 0) {
                    throw IllegalStateException("Did not write as much data as expected.")
                }
                LiteralProtoBytes(bytes)
            } catch (e: IOException) {
                // A write failure becomes an unchecked RuntimeException carrying the key's own
                // message.
                throw RuntimeException(key.serializingExceptionMessage("ByteString"), e)
            }
            builder.ensureMutable()
            KeyDataProto.setValue(builder.instance as KeyDataProto, keyBytes)
            val materialType = keyManager.keyMaterialType()
            builder.ensureMutable()
            KeyDataProto.setKeyMaterialType(builder.instance as KeyDataProto, materialType)
            builder.build() as KeyDataProto
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Unexpected proto", e)
        }
    }

    /**
     * Turns raw pointers into changes, each paired with that pointer's previous state, which is
     * kept in target keyed by id across calls. Events must therefore arrive in order. A pointer
     * with no history reports its current time and position as its previous ones, with
     * previousDown false.
     */
    fun produce(event: MultiTypeHolder, view: AndroidComposeView): ProcessedPointerEvent {
        val pointers = event.pointers as ArrayList<*>
        val size = pointers.size
        val changes = LongKeyedArray(size)
        val count = pointers.size
        for (index in 0 until count) {
            val pointer = pointers[index] as RawPointerData
            val id = pointer.id
            val previousData = target as LongKeyedArray
            val previous = previousData.get(id) as PreviousPointerState?
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (previous == null) {
                previousTime = pointer.uptime
                previousPosition = pointer.position
                previousDown = false
            } else {
                previousPosition = view.D(previous.positionOnScreen)
                previousTime = previous.uptime
                previousDown = previous.down
            }
            changes.put(
                pointer.id,
                PointerChange(
                    pointer.id,
                    pointer.uptime,
                    pointer.position,
                    pointer.down,
                    pointer.pressure,
                    previousTime,
                    previousPosition,
                    previousDown,
                    pointer.type,
                    pointer.historical,
                    pointer.scrollDelta,
                    pointer.originalEventPosition
                )
            )
            // A pointer that is down saves its state for the next event; a released pointer's
            // entry is removed, so its next appearance starts fresh.
            if (pointer.down) {
                previousData.put(pointer.id, PreviousPointerState(pointer.uptime, pointer.positionOnScreen, pointer.down))
            } else {
                previousData.remove(pointer.id)
            }
        }
        return ProcessedPointerEvent(changes, event)
    }

    fun setCacheControl(value: String?) {
        // The header is stored under the lowercase name as a one-element list; a null value
        // becomes a list holding null.
        val headerName = "Cache-Control".lowercase()
        (target as LinkedHashMap<String, Any?>).put(headerName, arrayListOf(value))
    }

    fun setPostSplashScreenTheme(currentTheme: Resources.Theme, typedValue: TypedValue) {
        // The theme changes only when the attribute resolves to a nonzero resource id.
        if (currentTheme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)
            && typedValue.resourceId != 0) {
            (target as MainActivity).setTheme(typedValue.resourceId)
        }
    }

    fun storeValue(storedValue: SavedValue, lifetimeSeconds: Long, errorCollector: ErrorCollector): Boolean {
        val id = "stored_value_${storedValue.getName()}"
        // URL and color values are stored as strings; the other types keep their raw value.
        val serializedValue: Any = when (storedValue) {
            is SavedStringValue, is SavedIntegerValue, is SavedBooleanValue, is SavedNumberValue -> storedValue.getValue()
            is SavedUrlValue, is SavedColorValue -> storedValue.getValue().toString()
        }
        val json = JSONObject().apply {
            // The expiry is absolute in milliseconds: a lifetime of 60 seconds stores the current
            // time plus 60000.
            put("expiration_time", lifetimeSeconds * 1000 + System.currentTimeMillis())
            put("type", when (storedValue) {
                is SavedStringValue -> SavedValueType.STRING
                is SavedIntegerValue -> SavedValueType.INTEGER
                is SavedBooleanValue -> SavedValueType.BOOLEAN
                is SavedNumberValue -> SavedValueType.NUMBER
                is SavedColorValue -> SavedValueType.COLOR
                is SavedUrlValue -> SavedValueType.URL
            }.value)
            put("value", serializedValue)
        }
        val payload = RawJsonPayload(listOf(RawJsonEntry(id, json)))
        val store = (target as LazyValue).value as RawJsonStore

        val rawJsons = payload.rawJsons
        for (rawJson in rawJsons as List<RawJsonItem>) {
            // The in-memory cache is updated before the database write, so it holds the entry even
            // if the write reports errors.
            store.cache[rawJson.id] = rawJson
        }
        val actionOnError = payload.actionOnError
        val storage = store.storage.storage as DatabaseStorage
        val statements = ArrayList<StorageStatement>()
        StatementsBuilder(storage, 6, rawJsons).invoke(statements)
        val statementArray = statements.toTypedArray()
        // Statements are run with the payload's error action, and the returned errors are turned
        // into exceptions.
        val executionResult = (storage.executor as StatementExecutor).execute(actionOnError, *statementArray)
        val errors = ArrayList<Any?>()
        errors.addAll(RawJsonStore.toExceptions(executionResult.errors))
        RawJsonLoadResult(rawJsons, errors)
        for (error in errors) {
            errorCollector.add(error as RawJsonRepositoryException)
        }
        // Success means the write returned no errors; each error has already been passed to
        // errorCollector.
        return errors.isEmpty()
    }

    /**
     * Wraps the holder's context in a new component on every call.
     */
    override fun get(): Any {
        val context = (target as ContextHolder).context as Context
        return ContextComponent(context)
    }

    /**
     * Completes the future exceptionally with the given throwable.
     */
    override fun onFailure(e: Throwable) {
        (target as Callback3).setException(e)
    }

    companion object {

        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(json: JSONObject, type: SavedValueType, name: String): SavedValue {
            // Reverses storeValue's encoding of the value field: integers are read as long, colors
            // are parsed from a string, and URLs are checked by constructing a URL but kept as a
            // string. An invalid URL throws IllegalArgumentException; a missing or mistyped value
            // throws JSONException.
            return when (type) {
                SavedValueType.STRING -> SavedStringValue(name, json.getString("value"))
                SavedValueType.INTEGER -> SavedIntegerValue(name, json.getLong("value"))
                SavedValueType.BOOLEAN -> SavedBooleanValue(name, json.getBoolean("value"))
                SavedValueType.NUMBER -> SavedNumberValue(name, json.getDouble("value"))
                SavedValueType.COLOR -> {
                    val color = Colors.parse(json.getString("value"))
                    SavedColorValue(name, color)
                }
                SavedValueType.URL -> {
                    val url = json.getString("value")
                    try {
                        URL(url)
                        SavedUrlValue(name, url)
                    } catch (e: MalformedURLException) {
                        throw IllegalArgumentException("Invalid url $url")
                    }
                }
            }
        }

        @JvmStatic
        fun newSuccessResult(chain: InterceptorChain?, request: ImageLoadRequest, key: Key, cacheValue: CachedBitmap): LoadSuccess {
            // Wraps the bitmap in a drawable and marks the result as a memory-cache hit. The disk
            // cache key and sampled flag are copied from the extras: a non-String key becomes
            // null, a missing or non-Boolean flag means false, and a null chain means the
            // placeholder counts as not cached.
            val drawable = BitmapDrawable(request.context.resources, cacheValue.bitmap)
            val coilDiskKey = cacheValue.extras["coil#disk_cache_key"] as? String
            val coilIsSampled = (cacheValue.extras["coil#is_sampled"] as? Boolean) ?: false
            return LoadSuccess(
                drawable,
                request,
                LoadSource.MEMORY_CACHE,
                key,
                coilDiskKey,
                coilIsSampled,
                chain?.isPlaceholderCached ?: false
            )
        }
    }
}
