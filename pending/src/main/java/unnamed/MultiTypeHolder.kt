/*
 * Bundles many unrelated callback and helper roles into one class. Each constructor fixes an
 * integer kind and fills the two untyped slots, primary and secondary, with the objects that role
 * needs, and each method casts those slots back to the types it expects. A holder therefore works
 * only with the methods that match how it was built, and calling another role's method fails at
 * the cast. The roles include a bitmap memory cache that spills oversized bitmaps to a weak cache,
 * a program-table parser, a luminance binarizer, a row-indexed codeword column, camera and emoji
 * wrappers, a transition builder, and load, ad, location and task listeners. Some methods build a
 * result lazily and keep it in a slot, so later calls reuse it.
 */
package unnamed

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.os.RemoteException
import android.os.WorkSource
import android.text.TextUtils
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.SparseIntArray
import android.view.Surface
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import androidx.cardview.widget.CardView
import cloud.mindbox.mobile_sdk.inapp.data.dto.BackgroundDto.LayerDto.ImageLayerDto
import cloud.mindbox.mobile_sdk.inapp.data.dto.BackgroundDto.LayerDto.ImageLayerDto.ActionDto.PushPermissionActionDto
import cloud.mindbox.mobile_sdk.inapp.data.dto.BackgroundDto.LayerDto.ImageLayerDto.ActionDto.RedirectUrlActionDto
import cloud.mindbox.mobile_sdk.inapp.data.dto.BackgroundDto.LayerDto.ImageLayerDto.SourceDto.UrlSourceDto
import cloud.mindbox.mobile_sdk.inapp.domain.models.ProductSegmentationResponseDto
import coil.memory.MemoryCache
import com.android.volley.Response
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.internal.location.zzdb
import com.google.android.gms.internal.location.zzdd
import com.google.android.gms.internal.location.zzdf
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.zxing.NotFoundException
import java.io.File
import java.util.ArrayList
import java.util.Formatter
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Intrinsics
import org.json.JSONObject
import ru.webim.android.sdk.impl.backend.FAQActions
import ru.webim.android.sdk.impl.backend.FAQClient
import ru.webim.android.sdk.impl.backend.FAQRequestLoop

/**
 * Implements every interface the roles need; an override only finds valid slot types when the
 * holder was built by the constructor for that role.
 */
class MultiTypeHolder : FAQClient, Response.Listener<Any?>, ElementsObserver, StrongBitmapCache, BundleTransform,
    DataLoadCallback, OnCompleteListener<Any?>, SectionPayloadConsumer, ResultCallback, RemoteInvocation,
    MediationAdLoadCallback<Any?, Any?>, AsyncCallback {
    /**
     * Role selector fixed at construction. The kind-only constructor reads it to pick default slot
     * contents, and toString reads it to choose a rendering: 3 renders the black matrix and 7 the
     * codeword table.
     */
    @JvmField
    val kind: Int

    /**
     * First slot, typed by role: a CameraCaptureSession for kind 4, a LocalBinarizer for kind 3,
     * RowBounds for kind 7, and the request-record map in the singleton.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot, typed by role: the cached black matrix for kind 3, the codeword array for kind
     * 7, the LRU cache for kind 16, and in listener roles the callback or state object to notify.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * The flag is ignored; only kind is set and both slots start null, which getInstance relies on
     * before it stores its map.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(primary: Any?, kind: Int, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * The arguments are swapped: first goes to secondary and second to primary, and the flag is
     * ignored.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.secondary = first
        this.primary = second
    }

    /**
     * Program-table role: keeps the stream reader that consume registers payload readers on, plus
     * a four-byte bit reader reused for every program entry.
     */
    constructor(reader: TransportStreamReader) {
        this.kind = 23
        this.secondary = reader
        this.primary = BitReader(ByteArray(4), 4)
    }

    /**
     * Picks default slot contents by kind; any kind other than 14, 17, 19 and 22 gets the two
     * validators that isValidImageLayer reads.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> {
                this.primary = ScatterMultiMap()
                this.secondary = ScatterMultiMap()
            }

            17 -> {
                // Kind 17 backs getSafeKey: primary memoizes computed keys and secondary is a
                // thread-safe pool of digest objects.
                this.primary = LruKeyCache(1000L)
                this.secondary = FactoryPools.threadSafe(10, PoolFactory(13))
            }

            19 -> {
                this.primary = SizedPool(25)
                this.secondary = LruMemoryCache(16)
            }

            22 -> {
                val defaults = SharedDefaults.INSTANCE
                this.primary = SparseIntArray()
                this.secondary = defaults
            }

            else -> {
                this.primary = ActionValidator(0)
                this.secondary = SourceValidator()
            }
        }
    }

    /**
     * Transition-builder role: the context converts slide distances to pixels, and the provider
     * maps div ids to view ids for targeting.
     */
    constructor(context: Context, viewIdProvider: ViewIdProvider) {
        this.kind = 8
        this.primary = context
        this.secondary = viewIdProvider
    }

    /**
     * Keeps its own RowBounds built from the argument and sizes the array to one slot per row,
     * both ends included: minY 10 and maxY 19 give 10 slots.
     */
    constructor(bounds: RowBounds) {
        this.kind = 7
        this.primary = RowBounds(bounds)
        this.secondary = arrayOfNulls<CodewordEntry>(bounds.maxY - bounds.minY + 1)
    }

    /**
     * Binarizer role; secondary stays null until getBlackMatrix stores the computed matrix there.
     */
    constructor(binarizer: LocalBinarizer) {
        this.kind = 3
        this.primary = binarizer
    }

    constructor(session: CameraCaptureSession, handler: CameraHandler) {
        this.kind = 4
        this.primary = session
        this.secondary = handler
    }

    /**
     * Emoji role: keeps the EditText plus a helper built for that same view, which setEnabled and
     * onCreateInputConnection reach through.
     */
    constructor(editText: EditText) {
        this.kind = 2
        this.primary = editText
        this.secondary = EmojiHelper(editText)
    }

    /**
     * Bitmap cache role: the LRU cache is given this holder, and set sends bitmaps larger than the
     * LRU limit to the weak cache in primary.
     */
    constructor(maxSize: Int, weakCache: WeakBitmapCache?) {
        this.kind = 16
        this.primary = weakCache
        this.secondary = BitmapLruCache(maxSize, this)
    }

    /**
     * Cache-root role: primary stays null until getRootDirectory builds the File.
     */
    constructor(context: Context?) {
        this.kind = 20
        this.secondary = context
        this.primary = null
    }

    /**
     * Counting role: the extractor maps each element to a key, and the count map tracks how many
     * elements share each key.
     */
    constructor(extractor: KeyExtractor?) {
        this.kind = 12
        this.primary = extractor
        this.secondary = ObjectIntCountMap()
    }

    /**
     * Card role: only secondary is set, so primary stays null.
     */
    constructor(card: CardView?) {
        this.kind = 5
        this.secondary = card
    }

    /**
     * Stores the four insets on the card, then passes each inset added to the matching side of a
     * second rectangle held by the card to the card's static update; an inset of 4 with a side of
     * 2 passes 6.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val card: CardView = secondary as CardView
        card.d.set(left, top, right, bottom)
        val padding = card.c
        CardView.a(card, (left + padding.left), (top + padding.top), (right + padding.right), (bottom + padding.bottom))
    }

    @Throws(CameraAccessException::class)
    fun setRepeatingRequest(
        request: CaptureRequest,
        executor: CallbackExecutor?,
        callback: CameraCaptureSession.CaptureCallback?
    ): Int {
        // Combines executor and callback into one capture callback, because the session takes a
        // callback plus a handler; the int returned is the session's sequence id for this
        // repeating request.
        val wrapper = ExecutorCaptureCallback(executor, callback)
        return (primary as CameraCaptureSession).setRepeatingRequest(request, wrapper, (secondary as CameraHandler).handler)
    }

    fun createAppearanceTransition(
        transition: AppearanceTransition,
        mode: Int,
        resolver: ExpressionResolver
    ): AnimTransition {
        // Recursively turns a declared appearance transition into an animation. Sets recurse into
        // their children, and each leaf evaluates its parameters against the resolver and takes
        // the given mode (buildTransitions passes 2 for outgoing and 1 for incoming).
        val result: AnimTransition
        if (transition is AppearanceTransitionSet) {
            val set = AnimTransitionSet()
            result = set
            // Children are built in order, and the set's total duration grows to the latest child
            // end: a child with delay 100 and duration 300 and another with delay 0 and duration
            // 200 give 400.
            for (child in transition.value.items as List<AppearanceTransition>) {
                val childTransition = createAppearanceTransition(child, mode, resolver)
                set.setTotalDuration(Math.max(result.duration, childTransition.startDelay + childTransition.duration))
                set.addTransition(childTransition)
            }
        } else if (transition is FadeAppearance) {
            // The expression result may be any Number; it is narrowed through Double to Float
            // before the fade is built.
            val alpha = (transition.params.alpha.evaluate(resolver) as Number).toDouble().toFloat()
            val fade = FadeTransition(alpha)
            result = fade
            fade.setMode(mode)
            val params = transition.params
            // Duration, delay and interpolator are evaluated and set the same way in all three
            // leaf branches.
            result.duration = (params.duration.evaluate(resolver) as Number).toLong()
            result.startDelay = (params.startDelay.evaluate(resolver) as Number).toLong()
            result.interpolator =
                InterpolatorMapper.toInterpolator(params.interpolator.evaluate(resolver) as InterpolatorKind) as TimeInterpolator?
        } else if (transition is ScaleAppearance) {
            val scale = (transition.params.scale.evaluate(resolver) as Number).toDouble().toFloat()
            val params = transition.params
            val pivotX = (params.pivotX.evaluate(resolver) as Number).toDouble().toFloat()
            val pivotY = (params.pivotY.evaluate(resolver) as Number).toDouble().toFloat()
            val scaleTransition = ScaleTransition(scale, pivotX, pivotY)
            result = scaleTransition
            scaleTransition.setMode(mode)
            result.duration = (params.duration.evaluate(resolver) as Number).toLong()
            result.startDelay = (params.startDelay.evaluate(resolver) as Number).toLong()
            result.interpolator =
                InterpolatorMapper.toInterpolator(params.interpolator.evaluate(resolver) as InterpolatorKind) as TimeInterpolator?
        } else {
            if (!(transition is SlideAppearance)) {
                // Any other transition type is rejected with the same exception a when without a
                // matching branch throws.
                throw NoWhenBranchMatchedException()
            }
            val distance = transition.params.distance
            // Stays -1 when no distance is declared and is passed to the slide unchanged.
            var distancePx = -1
            if (distance != null) {
                // Only this branch reads primary as a Context, so a slide with a distance needs
                // the kind 8 holder.
                val displayMetrics: DisplayMetrics = (primary as Context).resources.displayMetrics
                distancePx = DimensionConverter.toPixels(distance, displayMetrics, resolver)
            }
            val params = transition.params
            // Edge mapped to Gravity values
            val gravity = when (params.edge.evaluate(resolver) as SlideEdge) {
                SlideEdge.LEFT -> 3
                SlideEdge.TOP -> 48
                SlideEdge.RIGHT -> 5
                SlideEdge.BOTTOM -> 80
            }
            val slide = SlideTransition(distancePx, gravity)
            result = slide
            slide.setMode(mode)
            result.duration = (params.duration.evaluate(resolver) as Number).toLong()
            result.startDelay = (params.startDelay.evaluate(resolver) as Number).toLong()
            result.interpolator =
                InterpolatorMapper.toInterpolator(params.interpolator.evaluate(resolver) as InterpolatorKind) as TimeInterpolator?
        }
        return result
    }

    /**
     * Removes the key's entry from the secondary multimap; a removed value that is not an
     * ObjectListImpl is rejected with ClassCastException.
     */
    fun removeValue(key: GroupKey) {
        val removed = (secondary as ScatterMultiMap).removeKey(key)
        if (removed != null) {
            if (removed !is ObjectListImpl) {
                throw ClassCastException()
            }
            val content = removed.content
            if (removed.size > 0) {
                Intrinsics.f(
                    content[0],
                    "null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap"
                )
                throw ClassCastException()
            }
        }
    }

    /**
     * Records without a callback are not cached, so containsRequest reports false for their uuid.
     * Entries are keyed by the request uuid, and a second record with the same uuid replaces the
     * first.
     */
    fun addRequestCache(record: RequestRecord) {
        if (record.callback == null) {
            return
        }
        val cache = primary as ConcurrentHashMap<Any?, Any?>
        val request = record.request
        cache.put(request.getUuid(), record)
        // The count is read after the put, so it includes this record.
        HmsLog.info("RequestRecordCache", "add requestCache end, uuid is " + request.getUuid() + "," + cache.size)
    }

    /**
     * Null and empty uuids are answered false before the map is touched, which also avoids a
     * null-key lookup that ConcurrentHashMap rejects with an exception.
     */
    fun containsRequest(uuid: String?): Boolean {
        if (TextUtils.isEmpty(uuid)) {
            return false
        }
        return (primary as ConcurrentHashMap<Any?, Any?>).containsKey(uuid)
    }

    /**
     * Nothing to set up: discovered programs are registered on the reader stored in secondary.
     */
    override fun initialize(adjuster: PtsAdjuster?, output: TrackOutputSink?, idAllocator: TrackIdAllocator?) {
    }

    /**
     * Parses a program association section: after the table id and the section-syntax flag are
     * checked, each remaining 4-byte entry holds a 16-bit program number, 3 reserved bits and a
     * 13-bit PID.
     */
    override fun consume(data: ByteReader) {
        // A non-zero table id means this is not a program association section.
        if (data.readUnsignedByte() != 0) {
            return
        }

        // The section-syntax flag is the top bit of this byte; sections without it are skipped.
        if ((data.readUnsignedByte() and 0x80) == 0) {
            return
        }

        // Skips the rest of the header so only entries remain; the entry count is the number of
        // whole 4-byte steps left, so 12 bytes give 3 entries.
        data.skipBytes(6)
        val programCount = data.bytesLeft() / 4
        val reader = secondary as TransportStreamReader
        var index = 0
        while (index < programCount) {
            // The same four-byte buffer is refilled and rewound for each entry.
            val bits = primary as BitReader
            data.readBytes(bits.data, 0, 4)
            bits.setPosition(0)
            val programNumber = bits.readBits(16)
            bits.skipBits(3)
            // Program number 0 carries a network PID instead of a program map, so its 13 bits are
            // skipped.
            if (programNumber == 0) {
                bits.skipBits(13)
            } else {
                val pid = bits.readBits(13)
                // A PID that already has a reader keeps it, so a repeated table does not reset
                // program-map parsing.
                if (reader.payloadReaders.get(pid) == null) {
                    reader.payloadReaders.put(pid, SectionReader(PmtReader(reader, pid)))
                }
            }
            index++
        }
        // Drops the reader on PID 0 once the table is read, so later sections on that PID no
        // longer reach this consumer.
        reader.payloadReaders.remove(0)
    }

    /**
     * Bitmaps within the LRU limit go there. Larger ones are evicted from the LRU under that key
     * and stored in the weak cache, so size 5,000,000 against maxSize 4,000,000 takes the weak
     * path.
     */
    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>?) {
        val size = BitmapSizes.byteSize(bitmap)
        val cache: BitmapLruCache = this.secondary as BitmapLruCache
        // maxSize is read under the cache lock so the value matches the cache's current state.
        val maxSize = synchronized(cache.lock) { cache.maxSize }
        if (size <= maxSize) {
            (this.secondary as BitmapLruCache).insert(key, CachedBitmap(bitmap, extras, size))
        } else {
            (this.secondary as BitmapLruCache).evict(key)
            (primary as WeakBitmapCache).store(key, bitmap, extras, size)
        }
    }

    /**
     * Caps the elements sharing one key at 7. Counts are rebuilt from zero on every update, then
     * the linked set is walked in order and each element that would be the eighth or later for its
     * key is removed.
     */
    override fun onElementsUpdated(elements: ElementSet) {
        val counts: ObjectIntCountMap = this.secondary as ObjectIntCountMap
        counts.clear()
        val set = elements.backing as LinkedScatterSet
        val items = set.elements
        val links = set.links
        var index = set.head
        // Int.MAX_VALUE marks the end of the chain; the next index is taken from the link word
        // before the element may be removed, so a removal does not break the walk.
        while (index != Int.MAX_VALUE) {
            // next element of the linked set
            val next = (links[index] shr 31 and 0x7fffffffL).toInt()
            val element = items[index]
            val key = (primary as KeyExtractor).keyOf(element)
            val slot = counts.findIndex(key)
            var count = if (slot >= 0) counts.values[slot] else 0
            // An eighth element with an already-full key is removed instead of counted, so no
            // count exceeds 7.
            if (count == 7) {
                elements.remove(element)
            } else {
                count += 1
                counts.putCount(key, count)
            }
            index = next
        }
    }

    /**
     * Levels of 40 and above trim the LRU to a target of -1, below any size; levels from 10
     * through 19 halve it, so 6,000,000 bytes held trims to 3,000,000. Other levels leave it
     * alone.
     */
    override fun trimMemory(level: Int) {
        if (level >= 40) {
            (secondary as BitmapLruCache).trimToSize(-1)
        } else if (10 <= level && level < 20) {
            val cache: BitmapLruCache = secondary as BitmapLruCache
            val size = synchronized(cache.lock) { cache.currentSize }
            cache.trimToSize(size / 2)
        }
    }

    /**
     * Reports the failure only when the loader is still loading this same request object; a
     * callback from an earlier request is dropped.
     */
    override fun onLoadFailed(e: Exception) {
        val loader = secondary as SourceLoader
        val request = primary as LoadRequest
        val loading = loader.loadingData
        if (loading != null && loading === request) {
            val callback = loader.callback
            val originalKey = loader.originalKey
            val fetcher = request.fetcher
            callback.onFetchFailed(originalKey, e, fetcher, fetcher.getDataSource())
        }
    }

    /**
     * Two elements are equivalent when the extractor gives equal keys, the same grouping
     * onElementsUpdated counts by; two null keys count as equal.
     */
    override fun areEquivalent(a: Any?, b: Any?): Boolean {
        val extractor = primary as KeyExtractor
        return extractor.keyOf(a) == extractor.keyOf(b)
    }

    override fun getActions(): FAQActions? {
        return primary as FAQActions?
    }

    /**
     * Only the LRU is consulted, so a bitmap that set placed in the weak cache is not returned
     * here.
     */
    override fun get(key: MemoryCache.Key): CacheValue? {
        val cached = (this.secondary as BitmapLruCache).lookup(key) as CachedBitmap?
        return if (cached != null) {
            CacheValue(cached.bitmap, cached.extras)
        } else null
    }

    /**
     * Puts the value under the key held in secondary into the bundle returned by copy(), and
     * returns that bundle.
     */
    override fun withEntry(value: BundleValue): ParamBundle {
        val copy = (primary as ParamBundle).copy()
        copy.put(secondary as String?, value)
        return copy
    }

    /**
     * Applies the same staleness check as onLoadFailed. Non-null data from a source the disk
     * strategy deems cacheable is parked on the loader and the job is rescheduled; anything else,
     * null data included, goes straight to onFetchReady with the source key.
     */
    override fun onDataReady(data: Any?) {
        val loader = secondary as SourceLoader
        val request = primary as LoadRequest
        val loading = loader.loadingData
        if (loading != null && loading === request) {
            val strategy = loader.helper.diskCacheStrategy
            if (data != null && strategy.isDataCacheable(request.fetcher.getDataSource())) {
                loader.dataToCache = data
                loader.callback.reschedule(RescheduleReason.SWITCH_TO_SOURCE_SERVICE)
            } else {
                val callback = loader.callback
                val sourceKey = request.sourceKey
                val fetcher = request.fetcher
                callback.onFetchReady(sourceKey, data, fetcher, fetcher.getDataSource(), loader.originalKey)
            }
        }
    }

    /**
     * Builds one set in three passes: out transitions of the old scene in mode 2, change
     * transitions for old-scene items when both scenes exist, then in transitions of the new scene
     * in mode 1. Items lacking an id or the relevant transition are skipped, and each result
     * targets the view id mapped from the div id.
     */
    fun buildTransitions(
        fromSceneRoot: DivSequence?,
        toSceneRoot: DivSequence?,
        fromResolver: ExpressionResolver,
        toResolver: ExpressionResolver
    ): AnimTransitionSet {
        val transitionSet = AnimTransitionSet()
        // The passes below add children in a fixed order, and the set is given ordering 0.
        transitionSet.setOrdering(0)
        val viewIdProvider = secondary as ViewIdProvider
        if (fromSceneRoot != null) {
            val list = ArrayList<AnimTransition>()
            val iterator = DivSequenceIterator(fromSceneRoot)
            while (iterator.hasNext()) {
                val item = iterator.next() as DivItem
                val id = item.div.base().getId()
                val transition = item.div.base().transitionOut()
                if (id != null && transition != null) {
                    val result = createAppearanceTransition(transition, 2, fromResolver)
                    result.addTarget(viewIdProvider.getViewId(id))
                    list.add(result)
                }
            }
            TransitionSetUtils.addAll(transitionSet, list)
        }
        // Change transitions are read from the old scene's items and evaluated with the old
        // resolver.
        if (fromSceneRoot != null && toSceneRoot != null) {
            val list = ArrayList<AnimTransition>()
            val iterator = DivSequenceIterator(fromSceneRoot)
            while (iterator.hasNext()) {
                val item = iterator.next() as DivItem
                val id = item.div.base().getId()
                val transition = item.div.base().transitionChange()
                if (id != null && transition != null) {
                    val result = createChangeTransition(transition, fromResolver)
                    result.addTarget(viewIdProvider.getViewId(id))
                    list.add(result)
                }
            }
            TransitionSetUtils.addAll(transitionSet, list)
        }
        if (toSceneRoot != null) {
            val list = ArrayList<AnimTransition>()
            val iterator = DivSequenceIterator(toSceneRoot)
            while (iterator.hasNext()) {
                val item = iterator.next() as DivItem
                val id = item.div.base().getId()
                val transition = item.div.base().transitionIn()
                if (id != null && transition != null) {
                    val result = createAppearanceTransition(transition, 1, toResolver)
                    result.addTarget(viewIdProvider.getViewId(id))
                    list.add(result)
                }
            }
            TransitionSetUtils.addAll(transitionSet, list)
        }
        return transitionSet
    }

    /**
     * Wraps executor and callback as setRepeatingRequest does; the list is cast to CaptureRequest
     * elements without any check.
     */
    @Throws(CameraAccessException::class)
    fun captureBurst(requests: ArrayList<*>, executor: CallbackExecutor?, callback: ExecutorCaptureCallback?): Int {
        val wrapper = ExecutorCaptureCallback(executor, callback)
        return (primary as CameraCaptureSession).captureBurst(
            requests as List<CaptureRequest>,
            wrapper,
            (secondary as CameraHandler).handler
        )
    }

    /**
     * Built once and kept in primary, so later calls return the same File named volley under the
     * context's cache directory; nothing is created on disk here.
     */
    fun getRootDirectory(): File {
        if (primary as File? == null) {
            primary = File((secondary as Context).cacheDir, "volley")
        }
        return primary as File
    }

    /**
     * Removes itself from the client's pending listeners under the client's lock before reporting,
     * so the client drops this listener whether or not the task succeeded.
     */
    override fun onComplete(task: Task<Any?>) {
        synchronized((primary as AppSetIdClient).lock) {
            ((primary as AppSetIdClient).pendingListeners as ArrayList<Any?>).remove(this)
        }
        if (task.isSuccessful) {
            val callback = secondary as AppSetIdCallback
            val id = (task.result as AppSetInfo).id
            val scope = (task.result as AppSetInfo).scope
            // Scope 1 maps to APP, scope 2 to DEVELOPER and any other value to UNKNOWN.
            callback.onIdReceived(
                id,
                if (scope != 1) (if (scope != 2) AppSetScope.UNKNOWN else AppSetScope.DEVELOPER) else AppSetScope.APP
            )
        } else {
            (secondary as AppSetIdCallback).onError(task.exception)
        }
    }

    /**
     * Logs the adapter class and error details, then notifies the listener with three calls in
     * order; a RemoteException from any of them skips the rest and is logged.
     */
    override fun onFailure(error: AdError) {
        val listener = primary as AdLoadListener
        try {
            AdsLog.zze(
                (secondary as MediationAdapterState).adapter.javaClass.canonicalName + "failed to load mediation ad: ErrorCode = "
                        + error.code + ". ErrorMessage = " + error.message + ". ErrorDomain = " + error.domain
            )
            listener.onAdFailedToLoadWithError(error.zza())
            listener.onAdFailedToLoadWithMessage(error.code, error.message)
            listener.onAdFailedToLoad(error.code)
        } catch (e: RemoteException) {
            AdsLog.zzh("", e)
        }
    }

    /**
     * Parses the JSON into the segmentation DTO and resumes the suspended coroutine with it; if
     * parsing throws, the exception leaves onResponse and the continuation is not resumed.
     */
    override fun onResponse(response: Any?) {
        val json = response as JSONObject
        val result = (secondary as JsonParserProvider).parser()
            .fromJson(json.toString(), ProductSegmentationResponseDto::class.java)
        (primary as Continuation<Any?>).resumeWith(Result.success(result))
    }

    /**
     * Stores the loaded ad on the adapter state before notifying, then returns a bridge bound to
     * the same listener, built with 2.
     */
    override fun onSuccess_2(o: Any?): Any {
        val listener: AdLoadListener = primary as AdLoadListener
        val ad = o as MediationRewardedAd?
        try {
            (secondary as MediationAdapterState).rewardedAd = ad
            listener.zzo()
        } catch (e: RemoteException) {
            AdsLog.zzh("", e)
        }
        return AdCallbackBridge(listener, 2)
    }

    /**
     * Registers location updates for the listener held by the wrapper. On the newer service path a
     * new transport is always created and sent along with any transport already mapped to the key.
     * Otherwise an existing transport for the key is reused by swapping in the new holder, and
     * only a missing one is created and stored.
     */
    override fun accept(client: Any?, source: Any?) {
        val wrapper = primary as ListenerHolderWrapper
        val request = secondary as LocationRequest
        val locationClient = client as LocationClientImpl
        val completionSource = source as CompletionSource?
        val holder = wrapper.getHolder()
        val key = holder.key as CallbackKey
        val useV2Api: Boolean = locationClient.hasFeature(LocationFeatures.REQUEST_UPDATES_V2)
        // The callbacks map stays locked for the whole registration, so two calls for the same key
        // cannot both create transports.
        synchronized(locationClient.callbacks) {
            val found = locationClient.callbacks.get(key) as CallbackTransport?
            var previous: CallbackTransport? = found
            val transport: CallbackTransport
            if (found != null && !useV2Api) {
                val existingWrapper = found.wrapper
                synchronized(existingWrapper) {
                    // reuse the registered transport with the new holder
                    val oldHolder = existingWrapper.holder as CallbackHolder
                    // The old holder is detached by clearing its listener and key before the
                    // wrapper is pointed at the new holder.
                    if (oldHolder !== holder) {
                        oldHolder.listener = null
                        oldHolder.key = null
                        existingWrapper.holder = holder
                    }
                    transport = found
                    // previous is cleared because the same transport is being reused.
                    previous = null
                }
            } else {
                transport = CallbackTransport(wrapper)
                locationClient.callbacks.put(key, transport)
            }
            locationClient.getContext()
            // The tag identifies the registration by the listener's identity hash.
            val tag = "LocationCallback@" + System.identityHashCode(key.listener)
            if (useV2Api) {
                // Writes the registration, the request and the status callback into one parcel, in
                // that order, and sends it to the service.
                val service: LocationServiceBinder = locationClient.getService() as LocationServiceProxy
                val registration = zzdb(2, previous, transport, null, null, tag)
                val statusCallback = StatusCallback(null, completionSource)
                val parcel = service.obtainParcel()
                Parcels.writeParcelable(parcel, registration)
                Parcels.writeParcelable(parcel, request)
                Parcels.writeBinder(parcel, statusCallback)
                service.transact(88, parcel)
            } else {
                val service: LocationServiceBinder = locationClient.getService() as LocationServiceProxy
                val priority = request.a
                val interval = request.b
                var minInterval = request.c
                val maxDelay = request.d
                val durationMillis = request.e
                val maxUpdates = request.f
                val minDistance = request.g
                val waitForAccurate = request.h
                val maxAge = request.i
                val granularity = request.j
                val throttle = request.k
                val moduleId = request.l
                val bypass = request.m
                val workSource = request.n
                val impersonation = request.o
                // Below API 30 the module id is dropped from the rebuilt request.
                val moduleIdOrNull = if (Build.VERSION.SDK_INT < 30) null else moduleId
                // A minimum interval of -1 becomes the interval, and unless priority is 105 it is
                // capped at the interval, so interval 10000 with minimum 20000 gives 10000. Max
                // delay is then raised to at least the interval, and a max age of -1 becomes the
                // interval.
                if (minInterval == -1L) {
                    minInterval = interval
                } else if (priority != 105) {
                    minInterval = Math.min(minInterval, interval)
                }
                val maxDelayAdjusted = Math.max(maxDelay, interval)
                val maxAgeAdjusted = if (maxAge == -1L) interval else maxAge
                // The WorkSource copy constructor gives the rebuilt request its own WorkSource.
                val workSourceCopy = WorkSource(workSource)
                val locationRequest = LocationRequest(
                    priority, interval, minInterval, maxDelayAdjusted, Long.MAX_VALUE, durationMillis, maxUpdates,
                    minDistance, waitForAccurate, maxAgeAdjusted, granularity, throttle, moduleIdOrNull, bypass,
                    workSourceCopy, impersonation
                )
                val updates = zzdd(locationRequest, null, false, false, null, false, false, null, Long.MAX_VALUE)
                // The registration callback gets the completion source and the transport so the
                // outcome can be reported.
                val registrationCallback = RegistrationCallback(completionSource, transport)
                val registration = zzdf(1, updates, null, transport, null, registrationCallback, tag)
                val parcel = service.obtainParcel()
                Parcels.writeParcelable(parcel, registration)
                service.transact(59, parcel)
            }
        }
    }

    /**
     * pause, resume, start and stop each forward to the request loop held in secondary.
     */
    override fun pause() {
        (secondary as FAQRequestLoop).pause()
    }

    /**
     * Computes the thresholded matrix once and keeps it in secondary; the binarizer keeps it too,
     * so another holder on the same binarizer reuses that matrix.
     */
    @Throws(NotFoundException::class)
    fun getBlackMatrix(): BitGrid {
        if (this.secondary as BitGrid? == null) {
            val binarizer = primary as LocalBinarizer
            var matrix = binarizer.matrix as BitGrid?
            if (matrix == null) {
                val source = binarizer.source as LuminanceImage
                val width = source.width
                val height = source.height
                if (width < 40 || height < 40) {
                    // Small images use one threshold from a global histogram
                    val grid = BitGrid(width, height)
                    // The shared row buffer is replaced by a larger one when it is shorter than
                    // the width.
                    if ((binarizer.luminances as ByteArray).size < width) {
                        binarizer.luminances = ByteArray(width)
                    }
                    val buckets = binarizer.buckets as IntArray
                    // The histogram has 32 buckets of 8 luminance levels each, so value 200 falls
                    // in bucket 200 >> 3 = 25.
                    for (i in 0 until 32) {
                        buckets[i] = 0
                    }
                    // Samples the four rows at 1/5 to 4/5 of the height and only the middle three
                    // fifths of each: width 30 gives x from 6 through 23.
                    for (y in 1 until 5) {
                        val row = source.getRow(height * y / 5, binarizer.luminances as ByteArray)
                        val right = (width shl 2) / 5
                        for (x in width / 5 until right) {
                            buckets[(row[x].toInt() and 0xff) shr 3]++
                        }
                    }
                    val blackPoint = LocalBinarizer.estimateBlackPoint(buckets)
                    val pixels = source.getMatrix()
                    for (y in 0 until height) {
                        val offset = y * width
                        for (x in 0 until width) {
                            // Pixels strictly darker than the black point become set bits.
                            if ((pixels[offset + x].toInt() and 0xff) < blackPoint) {
                                grid.setPixel(x, y)
                            }
                        }
                    }
                    binarizer.matrix = grid
                } else {
                    // Larger images: a black point per 8x8 block, thresholded with the average of the 5x5 blocks around it
                    val pixels = source.getMatrix()
                    // Block counts round up: width 100 gives 12 full blocks plus one for the last
                    // 4 columns, 13 in all.
                    var subWidth = width shr 3
                    if ((width and 7) != 0) {
                        subWidth++
                    }
                    var subHeight = height shr 3
                    if ((height and 7) != 0) {
                        subHeight++
                    }
                    // A block that would run past the edge is moved back to start 8 pixels before
                    // it, overlapping its neighbour: block 12 of a 100-wide image starts at 92
                    // instead of 96.
                    val maxYOffset = height - 8
                    val maxXOffset = width - 8
                    val blackPoints = Array(subHeight) { IntArray(subWidth) }
                    for (y in 0 until subHeight) {
                        var yOffset = y shl 3
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset
                        }
                        for (x in 0 until subWidth) {
                            var xOffset = x shl 3
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset
                            }
                            var offset = yOffset * width + xOffset
                            var yy = 0
                            var sum = 0
                            var max = 0
                            var min = 255
                            // Scans the block's 8 rows, gathering sum, min and max.
                            while (yy < 8) {
                                for (xx in 0 until 8) {
                                    val pixel = pixels[offset + xx].toInt() and 0xff
                                    sum += pixel
                                    if (pixel < min) {
                                        min = pixel
                                    }
                                    if (pixel > max) {
                                        max = pixel
                                    }
                                }
                                // Once contrast exceeds 24, min and max no longer matter, so the
                                // remaining rows are only summed; this loop leaves yy at 8, and
                                // the outer increment then ends the scan.
                                if (max - min > 24) {
                                    // enough contrast: only finish the sum
                                    while (true) {
                                        yy++
                                        offset += width
                                        if (yy >= 8) {
                                            break
                                        }
                                        for (xx in 0 until 8) {
                                            sum += pixels[offset + xx].toInt() and 0xff
                                        }
                                    }
                                }
                                yy++
                                offset += width
                            }
                            // Mean of the 64 pixels, computed as sum >> 6.
                            var average = sum shr 6
                            // Low-contrast blocks use half their minimum, so none of their pixels
                            // fall below it when min is above 0. If the neighbour estimate is
                            // above min, it is used instead, with left counted twice: left 100,
                            // above 80 and above-left 60 give (200 + 80 + 60) / 4 = 85.
                            if (max - min <= 24) {
                                average = min / 2
                                if (y > 0 && x > 0) {
                                    val above = blackPoints[y - 1]
                                    val aboveValue = above[x]
                                    val current = blackPoints[y]
                                    val left = x - 1
                                    val neighborAverage = (current[left] * 2 + aboveValue + above[left]) / 4
                                    if (min < neighborAverage) {
                                        average = neighborAverage
                                    }
                                }
                            }
                            blackPoints[y][x] = average
                        }
                    }
                    val grid = BitGrid(width, height)
                    for (y in 0 until subHeight) {
                        var yOffset = y shl 3
                        if (yOffset > maxYOffset) {
                            yOffset = maxYOffset
                        }
                        // The 5x5 window of blocks is clamped inside the grid: with 13 blocks per
                        // side, blocks 0 and 1 centre on 2 and block 12 centres on 10.
                        val maxTop = subHeight - 3
                        val top = if (y < 2) 2 else Math.min(y, maxTop)
                        for (x in 0 until subWidth) {
                            var xOffset = x shl 3
                            if (xOffset > maxXOffset) {
                                xOffset = maxXOffset
                            }
                            val maxLeft = subWidth - 3
                            val left = if (x < 2) 2 else Math.min(x, maxLeft)
                            var sum = 0
                            for (z in -2..2) {
                                val blackRow = blackPoints[top + z]
                                sum = blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2] + sum
                            }
                            // Pixels at or below the 25-block average are set, so this threshold
                            // is inclusive unlike the small-image path.
                            val average = sum / 25
                            var offset = yOffset * width + xOffset
                            var yy = 0
                            while (yy < 8) {
                                for (xx in 0 until 8) {
                                    if ((pixels[offset + xx].toInt() and 0xff) <= average) {
                                        grid.setPixel(xOffset + xx, yOffset + yy)
                                    }
                                }
                                yy++
                                offset += width
                            }
                        }
                    }
                    binarizer.matrix = grid
                }
                matrix = binarizer.matrix as BitGrid?
            }
            this.secondary = matrix
        }
        return this.secondary as BitGrid
    }

    /**
     * Thresholds one image row against a black point from that row's own histogram, reusing the
     * given row after clearing it when it is wide enough and allocating a new one otherwise.
     */
    @Throws(NotFoundException::class)
    fun getBlackRow(row: BitRow, y: Int): BitRow {
        var result = row
        val binarizer = primary as LocalBinarizer
        val source = binarizer.source as LuminanceImage
        val width = source.width
        if (result.size < width) {
            result = BitRow(width)
        } else {
            val length = result.bits.size
            for (i in 0 until length) {
                result.bits[i] = 0
            }
        }
        if ((binarizer.luminances as ByteArray).size < width) {
            binarizer.luminances = ByteArray(width)
        }
        val buckets = binarizer.buckets as IntArray
        for (i in 0 until 32) {
            buckets[i] = 0
        }
        val luminances = source.getRow(y, binarizer.luminances as ByteArray)
        for (x in 0 until width) {
            buckets[(luminances[x].toInt() and 0xff) shr 3]++
        }
        val blackPoint = LocalBinarizer.estimateBlackPoint(buckets)
        // Rows narrower than 3 use the plain threshold; wider rows sharpen each interior pixel
        // against its neighbours, and their first and last pixels are never set.
        if (width < 3) {
            for (x in 0 until width) {
                if ((luminances[x].toInt() and 0xff) < blackPoint) {
                    result.setBit(x)
                }
            }
        } else {
            var left = luminances[0].toInt() and 0xff
            var center = luminances[1].toInt() and 0xff
            var x = 1
            while (x < width - 1) {
                val next = x + 1
                val right = luminances[next].toInt() and 0xff
                // Sharpened value is (4 * center - left - right) / 2: center 50 with neighbours 60
                // and 60 gives (200 - 120) / 2 = 40, which is compared to the black point.
                if (((center shl 2) - left - right) / 2 < blackPoint) {
                    result.setBit(x)
                }
                left = center
                x = next
                center = right
            }
        }
        return result
    }

    override fun resume() {
        (secondary as FAQRequestLoop).resume()
    }

    /**
     * Returns the codeword at the row, or else searches outward up to 4 rows, the earlier row
     * before the later at each distance, and gives null if none is found. imageRow must lie within
     * the bounds, since the first lookup is not range-checked.
     */
    fun getCodewordNearby(imageRow: Int): CodewordEntry? {
        val codewords = secondary as Array<CodewordEntry?>
        val codeword: CodewordEntry? = codewords[imageRowToCodewordIndex(imageRow)]
        if (codeword != null) {
            return codeword
        }
        for (distance in 1 until 5) {
            val before: Int = imageRowToCodewordIndex(imageRow) - distance
            if (before >= 0) {
                val nearby: CodewordEntry? = codewords[before]
                if (nearby != null) {
                    return nearby
                }
            }
            val after: Int = imageRowToCodewordIndex(imageRow) + distance
            if (after < codewords.size) {
                val nearby: CodewordEntry? = codewords[after]
                if (nearby != null) {
                    return nearby
                }
            }
        }
        return null
    }

    override fun start() {
        (secondary as FAQRequestLoop).start()
    }

    override fun stop() {
        (secondary as FAQRequestLoop).stop()
    }

    /**
     * Wraps a non-null listener that is neither a number listener nor already an emoji listener;
     * null and those two kinds come back unchanged.
     */
    fun getKeyListener(listener: KeyListener?): KeyListener? {
        var result = listener
        if (result !is NumberKeyListener) {
            if (result !is EmojiKeyListener) {
                if (result == null) {
                    result = null
                } else if (result !is NumberKeyListener) {
                    result = EmojiKeyListener(result)
                }
            }
        }
        return result
    }

    override fun toString(): String {
        when (kind) {
            3 -> {
                var text = ""
                // A NotFoundException while binarizing yields an empty string.
                try {
                    text = getBlackMatrix().toString()
                } catch (e: NotFoundException) {
                }
                return text
            }

            7 -> {
                val formatter = Formatter()
                return formatter.use {
                    val codewords = secondary as Array<CodewordEntry?>
                    var row = 0
                    for (codeword in codewords) {
                        if (codeword == null) {
                            // Each slot prints its index, then the codeword's row number and
                            // value, or blanks when empty: slot 3 holding row number 1 with value
                            // 42 prints "  3:   1| 42".
                            formatter.format("%3d:    |   %n", row)
                        } else {
                            formatter.format("%3d: %3d|%3d%n", row, codeword.rowNumber, codeword.value)
                        }
                        row++
                    }
                    formatter.toString()
                }
            }

            else -> return super.toString()
        }
    }

    /**
     * Returns the hex form of the key's disk-cache digest, memoized in the LRU in primary. On a
     * miss a pooled digest is used and, through finally, returned to the pool even if hashing
     * throws. The memo is read and written in separate locked blocks, so two threads may both
     * compute the same key.
     */
    fun getSafeKey(key: CacheKey): String? {
        var safeKey: String? = synchronized(primary as LruKeyCache) { (primary as LruKeyCache).get(key) as String? }
        if (safeKey == null) {
            val digest = (secondary as DigestPool).acquire() as PooledDigest
            try {
                key.updateDiskCacheKey(digest.messageDigest)
                val bytes = digest.messageDigest.digest()
                // The shared buffer is locked while filled and turned into a String; each byte
                // yields two characters, high nibble first, so 0x3A picks digit indices 3 then 10.
                // The String is built from the whole buffer, so it must hold exactly two
                // characters per digest byte.
                val buffer = HexChars.BUFFER
                synchronized(buffer) {
                    for (i in bytes.indices) {
                        val value = bytes[i].toInt()
                        val index = i * 2
                        val digits = HexChars.DIGITS
                        buffer[index] = digits[(value and 0xff) ushr 4]
                        buffer[index + 1] = digits[value and 0xf]
                    }
                    safeKey = String(buffer)
                }
            } finally {
                (secondary as DigestPool).release(digest)
            }
        }
        // The put runs on hits too, so the entry is re-inserted on every call.
        synchronized(primary as LruKeyCache) {
            (primary as LruKeyCache).put(key, safeKey)
            return safeKey
        }
    }

    /**
     * Index relative to minY: minY 10 and row 14 give 4.
     */
    fun imageRowToCodewordIndex(imageRow: Int): Int {
        return imageRow - (primary as RowBounds).minY
    }

    /**
     * Valid only when the type is image, the action is a well-formed redirect or push-permission
     * action, and the source is a url with a value. Each failing part logs its own message, and an
     * invalid result logs once more with both flags; a null dto fails both parts.
     */
    fun isValidImageLayer(dto: ImageLayerDto?): Boolean {
        val action = if (dto != null) dto.action else null
        val actionValidator = primary as ActionValidator
        var isValid = false
        val actionValid: Boolean
        if (action is RedirectUrlActionDto) {
            // A redirect needs its type string, a non-null value, a non-null intentPayload, and
            // ValueParser.parseOrNull must return null for the value.
            actionValid = action.type == "redirectUrl" && action.value != null &&
                    ValueParser.parseOrNull(action.value) == null && action.intentPayload != null
            if (!actionValid) {
                InAppLogging.logError(
                    actionValidator,
                    "InApp is not valid. Image layer action is expected to have type = redirectUrl, non-null value and non-null intentPayload. Actual imageLayer action type = "
                            + action.type + ", value = " + action.value + ", intentPayload = " + action.intentPayload,
                    null
                )
            }
        } else if (action is PushPermissionActionDto) {
            actionValid = action.type == "pushPermission" && action.intentPayload != null
            if (!actionValid) {
                InAppLogging.logError(
                    actionValidator,
                    "InApp is not valid. Image layer action is expected to have type = pushPermission, non-null intentPayload. Actual imageLayer action type = "
                            + action.type + ", intentPayload = " + action.intentPayload,
                    null
                )
            }
        } else {
            InAppLogging.logError(actionValidator, "Unknown action. Should never trigger. Otherwise the deserialization is broken", null)
            actionValid = false
        }
        val source = if (dto != null) dto.source else null
        val sourceValidator = secondary as SourceValidator
        val sourceValid: Boolean
        if (source is UrlSourceDto) {
            sourceValid = source.type == "url" && source.value != null
            if (!sourceValid) {
                InAppLogging.logWarning(
                    sourceValidator,
                    "InApp is not valid. Image layer source is expected to have type = url, non-null value Actual imageLayer source type = "
                            + source.type + ", value = " + source.value
                )
            }
        } else {
            InAppLogging.logWarning(sourceValidator, "Unknown action. Should never trigger. Otherwise the deserialization is broken")
            sourceValid = false
        }
        if ((if (dto != null) dto.type else null) == "image" && actionValid && sourceValid) {
            isValid = true
        }
        if (!isValid) {
            InAppLogging.logWarning(
                this,
                StringBuilder("InApp is invalid. Image layer is expected to have valid action, valid source and type = image. Actual image layer is ")
                    .append(if (dto != null) dto.type else null).append(" with action validity = ").append(actionValid)
                    .append(" and souceValidity ").append(sourceValid).toString()
            )
        }
        return isValid
    }

    /**
     * Reads the boolean at index 14 of the text-view attributes, defaulting to true when absent,
     * and recycles the TypedArray in finally before applying the value.
     */
    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val attributes = (primary as EditText).context.obtainStyledAttributes(attrs, StyleableIds.TEXT_VIEW, defStyleAttr, 0)
        val enabled: Boolean = try {
            if (attributes.hasValue(14)) attributes.getBoolean(14, true) else true
        } finally {
            attributes.recycle()
        }
        setEnabled(enabled)
    }

    /**
     * A null connection stays null, an existing EmojiInputConnection is returned as is, and any
     * other connection is wrapped with the helper's EditText.
     */
    fun onCreateInputConnection(connection: InputConnection?, info: EditorInfo?): EmojiInputConnection? {
        var result = connection
        val helper = secondary as EmojiHelper
        if (result == null) {
            result = null
        } else {
            val impl = helper.impl as EmojiHelperImpl
            if (result !is EmojiInputConnection) {
                result = EmojiInputConnection(impl.editText as EditText, result, info)
            }
        }
        return result as EmojiInputConnection?
    }

    /**
     * Does nothing when the state is unchanged. Otherwise it removes any pending init callback
     * from the registry under the registry's write lock, stores the new state and, when enabling,
     * reprocesses the current text against the registry's load state.
     */
    fun setEnabled(enabled: Boolean) {
        val watcher = ((secondary as EmojiHelper).impl as EmojiHelperImpl).textWatcher as EmojiTextWatcher
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                val registry = EmojiRegistry.get()
                val callback = watcher.initCallback
                Checks.notNull(callback, "initCallback cannot be null")
                val lock = registry.lock
                lock.writeLock().lock()
                try {
                    registry.callbacks.remove(callback)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            watcher.enabled = enabled
            if (enabled) {
                val loadState = EmojiRegistry.get().getLoadState()
                EmojiTextWatcher.processText(watcher.editText, loadState)
            }
        }
    }

    /**
     * Error path: dispatches the report built with the label from secondary and no value.
     */
    override fun zza(e: Throwable?) {
        val report = primary as PendingReport
        val dispatcher = report.dispatcher
        val config = report.config
        val urls = config.urls
        val label = secondary as String?
        dispatcher.dispatch(report.builder.build(report.context, config, false, label, null, urls))
    }

    /**
     * Success path: dispatches the same report with the received string as the value.
     */
    override fun zzb(o: Any?) {
        val value = o as String?
        val report = primary as PendingReport
        val dispatcher = report.dispatcher
        val config = report.config
        val urls = config.urls
        val label = secondary as String?
        dispatcher.dispatch(report.builder.build(report.context, config, false, label, value, urls))
    }

    /**
     * Releases the Surface in primary first, then the SurfaceTexture in secondary.
     */
    override fun onSuccess(o: Any?) {
        (primary as Surface).release()
        (this.secondary as SurfaceTexture).release()
    }

    /**
     * String failures report error code 0 with the message; a RemoteException skips the remaining
     * calls and is logged.
     */
    override fun onFailure(message: String) {
        val listener = primary as AdLoadListener
        try {
            AdsLog.zze((secondary as MediationAdapterState).adapter.javaClass.canonicalName + "failed to loaded mediation ad: " + message)
            listener.onAdFailedToLoadWithMessage(0, message)
            listener.onAdFailedToLoad(0)
        } catch (e: RemoteException) {
            AdsLog.zzh("", e)
        }
    }

    /**
     * Any failure becomes an IllegalStateException that carries the original cause.
     */
    override fun onFailure(e: Throwable) {
        throw IllegalStateException("Future should never fail. Did it get completed by GC?", e)
    }

    companion object {
        /**
         * Volatile so that the double-checked read in getInstance sees a fully built holder.
         */
        @Volatile
        @JvmField
        var instance: MultiTypeHolder? = null

        /**
         * Empty array used only as the monitor for getInstance.
         */
        @JvmField
        val LOCK = ByteArray(0)

        /**
         * Lazily creates one shared kind-1 holder whose primary is the request-record map, with 11
         * as the map's initial capacity; the second null check inside the lock stops two threads
         * from each creating one.
         */
        @JvmStatic
        fun getInstance(): MultiTypeHolder? {
            if (instance == null) {
                synchronized(LOCK) {
                    if (instance == null) {
                        val holder = MultiTypeHolder(1, false)
                        // The map is set before the holder is published, so no reader sees a
                        // holder without it.
                        holder.primary = ConcurrentHashMap<Any?, Any?>(11)
                        instance = holder
                    }
                }
            }
            return instance
        }

        /**
         * The logged value and the returned value come from separate exists calls, so they can
         * differ if the file changes in between.
         */
        @JvmStatic
        fun isFileExist(): Boolean {
            val file = File(SdmConfig.FILE_PATH)
            HmsLog.info("SdmFileManager", "the file isFileExist is " + file.exists())
            return file.exists()
        }

        /**
         * Static counterpart for change transitions: sets recurse into their children without
         * computing a total duration, and a bounds change takes duration, delay and interpolator
         * from the resolver.
         */
        @JvmStatic
        fun createChangeTransition(transition: ChangeTransition, resolver: ExpressionResolver): AnimTransition {
            val result: AnimTransition
            if (transition is ChangeTransitionSet) {
                val set = AnimTransitionSet()
                result = set
                for (child in transition.value.items as List<ChangeTransition>) {
                    set.addTransition(createChangeTransition(child, resolver))
                }
            } else {
                if (!(transition is ChangeBoundsTransition)) {
                    throw NoWhenBranchMatchedException()
                }
                result = BoundsTransition()
                result.duration = (transition.params.duration.evaluate(resolver) as Number).toLong()
                val params = transition.params
                result.startDelay = (params.startDelay.evaluate(resolver) as Number).toLong()
                result.interpolator =
                    InterpolatorMapper.toInterpolator(params.interpolator.evaluate(resolver) as InterpolatorKind) as TimeInterpolator?
            }
            return result
        }
    }
}
