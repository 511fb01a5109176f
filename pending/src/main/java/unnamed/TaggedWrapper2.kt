/*
 * Adapts one untyped target object to many callback, loader, cache, key and layout interfaces, and
 * tags it with an integer kind picked by the constructor. Most methods cast target to the single
 * type they need, so each one works only on a wrapper built around that type and otherwise throws
 * ClassCastException. get() and toString() also branch on kind. reportHttpResult is the one method
 * that assigns target, creating a ReportBuilder when it is null. The companion functions act on
 * their arguments, and schedulePrefetch reads a wrapper's target as lazy-list state in order to
 * queue a prefetch request.
 */
package unnamed

import android.content.ClipDescription
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.autofill.AutofillManager

import androidx.recyclerview.widget.RecyclerView

import coil.memory.MemoryCache.Key

import com.google.gson.Gson
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesResponse
import com.huawei.location.RequestUpdatesExTaskCall
import com.huawei.location.lite.common.report.ReportBuilder
import com.huawei.location.router.RouterResponse
import com.huawei.location.router.entity.StatusInfo
import com.dorsaza.tanuki.R

import java.io.InputStream
import java.util.Collections
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorService

import kotlin.text.Charsets

/**
 * target is mutable and nullable, while kind is fixed at construction and is read only by get()
 * and toString().
 */
class TaggedWrapper2(@JvmField var target: Any?, @JvmField val kind: Int) 
	: RouterCallback, TrackerFactory2, SuccessListener, KeyMapping, Provider2, BoundsCallback, IndexListener, InstanceFactory, LoaderProvider {

    /**
     * Picks the target from the code and keeps the code as kind. For example, 8 gives a null
     * target, 19 an empty concurrent queue and 20 a Throttler(500L); any other value gives a
     * CompositeHelper(26).
     */
    constructor(i: Int) : this(when (i) {
        8 -> null
        19 -> ConcurrentLinkedQueue<Any>()
        else -> if (i == 20) Throttler(500L) else CompositeHelper(26)
    }, i)

    /**
     * The flag is ignored, so this builds a null target with kind i.
     */
    constructor(i: Int, z: Boolean) : this(null, i)

    constructor(actionBinder: DivActionHandler) : this(actionBinder, 0)

    constructor(executorService: ExecutorService) : this(executorService, 1)

    constructor(f: LambdaDispatcher3) : this(f, 7)

    /**
     * Copies the entries into a new HashMap and wraps it read-only, so later changes to the source
     * map do not reach this target.
     */
    constructor(qp: PropertyMap) : this(Collections.unmodifiableMap(HashMap(qp.entries)), 9)

    constructor(scrollableViewPager: ScrollableViewPager) : this(scrollableViewPager, 21)

    /**
     * Wraps the stream in a UTF-8 char reader with kind 12; flushBuffer expects a target of this
     * type.
     */
    constructor(dr: io.sentry.instrumentation.file.d) : this(InputStreamCharReader(dr, Charsets.UTF_8), 12)

    /**
     * On API 25 and above the target is a ContentInfoApi25, and below that a ComponentHolder; both
     * keep kind 11.
     */
    constructor(uri: Uri, clipDescription: ClipDescription, uri2: Uri) : this(
        if (Build.VERSION.SDK_INT >= 25)
            ContentInfoApi25(uri, clipDescription, uri2)
        else
            ComponentHolder(uri, clipDescription, uri2, 14), 11)

    /**
     * Requires a Resources target. It asks the registry for a Uri-to-InputStream loader and wraps
     * it in a resource-aware loader.
     */
    override fun createDependencies(ga: ModelLoaderRegistry): ModelLoader<Uri, InputStream> {
        val loader = ga.build(Uri::class.java, InputStream::class.java)
        return ResourceUriLoader(target as Resources, loader)
    }

    /**
     * Completes the task with a success response whose body is the JSON of an empty updates
     * response, with status codes 0 and 0.
     */
    override fun completeWithSuccess() {
		(target as RequestUpdatesExTaskCall).onComplete(RouterResponse(Gson().toJson(RequestLocationUpdatesResponse()), StatusInfo(0, 0, "success")))
    }

    /**
     * Passes the size computed by CommonUtils3.allocationSize as the entry's size.
     */
    override fun putInMemoryCache(token: Key, task: Bitmap, bundle: Map<*, *>) {
        (target as SizedMemoryCache).put(token, task, bundle, CommonUtils3.allocationSize(task))
    }

    /**
     * Always misses, even for bitmaps stored through putInMemoryCache.
     */
    override fun peekFromCache(url: Key): BitmapWithExtras? {
		return null
	}

    /**
     * Index changes are ignored.
     */
    override fun onIndexChanged(requestedTab: Int) {}

    /**
     * The start offset is the layout manager's top padding.
     */
    override fun getStartOffset(): Int {
        return (target as RecyclerView.LayoutManager).paddingTop
    }

	/**
	 * Each of the seven StyleParts fields is cast to a non-null type, so a null or mistyped field
	 * throws instead of producing a partial style.
	 */
	override fun create(): Any {
        val parts = target as StyleParts
        return ComponentStyle(
            parts.background as StyleValue,
            parts.picture as StyleValue,
            parts.icon as StyleValue,
            parts.selectedBg as StyleValue,
            parts.padding as StyleSpacing,
            parts.disabledBg as StyleSpacing,
            parts.corners as StyleShape
        )
    }

    /**
     * Kind 22 reads a config from a LazyProvider target. Every other kind reads a store from a
     * SourceProvider target.
     */
    override fun get(): Any {
        return when (kind) {
            22 -> ConfigConsumer((target as LazyProvider).get() as ProvidedConfig)
            else -> StoreConsumer((target as SourceProvider).get() as ProvidedStore)
        }
    }

    /**
     * A null source falls back to a ColorDrawable of colour i as the placeholder. Otherwise it
     * cancels the view's current load, builds a decode task, and either runs it on the calling
     * thread (z true) or submits it to the ExecutorService target.
     */
    fun loadImageInto(imageView: LoadableImage, errorCollector: ErrorCollector, s: String?, i: Int, z: Boolean, onSetPlaceholder: Function1<Any?, Any?>, onSetPreview: Function1<Any?, Any?>) {
        s?.let { s2 ->
            val u = PreviewLoadCallback(errorCollector, onSetPlaceholder, this, i, onSetPreview)
            val view = imageView as LoadableImageView
            
            // Cancel any existing task
			view.loadingTask?.cancel(true)
            val callback = TaggedCallback(u, 19, view)
            val submit = ImageDecodeTask(s2, z, callback)
            // Synchronous loads run in place and leave no task to tag the view with
            val task = if (z) {
                // Runs the decode synchronously on the caller's thread.
                submit.run()
                null
            } else {
                (target as ExecutorService).submit(submit)
            }
            // Stores the returned Future on the view under the bitmap-load tag.
            task?.let { view.setTag(R.id.bitmap_load_references_tag, it) }
            // Returning Unit keeps the let result non-null, so the placeholder fallback runs only
            // when s is null.
            Unit
        } ?: onSetPlaceholder.invoke(ColorDrawable(i))
    }

    /**
     * Checks modifiers in a fixed order: Shift+Ctrl, then Ctrl (with or without Alt), then Shift,
     * then Alt. Any key that matches no entry is handed to the DefaultKeyMapping target. For
     * example, Ctrl+Shift+Left gives SELECT_LEFT_WORD, but Ctrl+Shift+H goes to the default
     * mapping, because the Ctrl-only branch that maps H is skipped.
     */
    override fun mapKeyToAction(event: KeyEvent): KeyCommand? {
        val command = if (event.isShiftPressed && event.isCtrlPressed) {
            val keyCode = event.let { HexUtil.toKey(it.keyCode) }
            when {
                KeyMatcher.matches(keyCode, MappedKeys.DirectionLeft) -> KeyCommand.SELECT_LEFT_WORD
                KeyMatcher.matches(keyCode, MappedKeys.DirectionRight) -> KeyCommand.SELECT_RIGHT_WORD
                KeyMatcher.matches(keyCode, MappedKeys.DirectionUp) -> KeyCommand.SELECT_PREV_PARAGRAPH
                KeyMatcher.matches(keyCode, MappedKeys.DirectionDown) -> KeyCommand.SELECT_NEXT_PARAGRAPH
                else -> null
            }
        } else if (event.isCtrlPressed) {
            val keyCode = event.let { HexUtil.toKey(it.keyCode) }
            when {
                KeyMatcher.matches(keyCode, MappedKeys.DirectionLeft) -> KeyCommand.LEFT_WORD
                KeyMatcher.matches(keyCode, MappedKeys.DirectionRight) -> KeyCommand.RIGHT_WORD
                KeyMatcher.matches(keyCode, MappedKeys.DirectionUp) -> KeyCommand.PREV_PARAGRAPH
                KeyMatcher.matches(keyCode, MappedKeys.DirectionDown) -> KeyCommand.NEXT_PARAGRAPH
                // Ctrl+H deletes the previous character.
                KeyMatcher.matches(keyCode, MappedKeys.H) -> KeyCommand.DELETE_PREV_CHAR
                KeyMatcher.matches(keyCode, MappedKeys.Delete) -> KeyCommand.DELETE_NEXT_WORD
                KeyMatcher.matches(keyCode, MappedKeys.Backspace) -> KeyCommand.DELETE_PREV_WORD
                // Ctrl+Backslash clears the selection.
                KeyMatcher.matches(keyCode, MappedKeys.Backslash) -> KeyCommand.DESELECT
                else -> null
            }
        } else if (event.isShiftPressed) {
            val keyCode = event.let { HexUtil.toKey(it.keyCode) }
            when {
                KeyMatcher.matches(keyCode, MappedKeys.MoveHome) -> KeyCommand.SELECT_LINE_START
                KeyMatcher.matches(keyCode, MappedKeys.MoveEnd) -> KeyCommand.SELECT_LINE_END
                else -> null
            }
        } else if (event.isAltPressed) {
            val keyCode = event.let { HexUtil.toKey(it.keyCode) }
            when {
                KeyMatcher.matches(keyCode, MappedKeys.Backspace) -> KeyCommand.DELETE_FROM_LINE_START
                KeyMatcher.matches(keyCode, MappedKeys.Delete) -> KeyCommand.DELETE_TO_LINE_END
                else -> null
            }
        } else {
            // Keys without a modifier get no command here.
            null
        }
        
        // Unmatched keys fall back to the wrapped default mapping.
        return command ?: (target as DefaultKeyMapping).mapKeyToAction(event)
    }

    /**
     * Subtracts only the bottom padding from the height. For example, 1000 minus 40 gives 960; the
     * top padding is covered by getStartOffset.
     */
    override fun getViewportHeight(): Int {
        return (target as RecyclerView.LayoutManager).height - (target as RecyclerView.LayoutManager).paddingBottom
    }

    /**
     * Passes the router response straight on to the task call.
     */
    override fun dispatchResponse(response: RouterResponse) {
        (target as RequestUpdatesExTaskCall).doExecute(response)
    }

    /**
     * Returns the layout manager's child at that index, or null.
     */
    override fun getChildAtIndex(index: Int): View? {
        return (target as RecyclerView.LayoutManager).getChildAt(index)
    }

	/**
     * Notifies the autofill manager of a view's visibility change on API 27 and above.
     */
    fun notifyAutofillVisibility(
        view: View,
        virtualId: Int,
        isVisible: Boolean
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            (target as AutofillManager).notifyViewVisibilityChanged(
                view,
                virtualId,
                isVisible
            )
        }
    }

    /**
     * Fills one ReportBuilder with the API name, the X-Request-ID transaction id and the request
     * path. Error code and message are set only when they are non-empty. The builder is then
     * timed, recorded and uploaded, and any exception is logged rather than thrown. Because target
     * is cast to ReportBuilder?, a non-null target of another type throws before the null check.
     */
    fun reportHttpResult(sm: ServerRequest, s: String?, s1: String?) {
        if (target as ReportBuilder? == null) {
            target = ReportBuilder()
        }
        (target as ReportBuilder).setApiName("Location_serverApi")
        val headers = sm.headers
        val requestId = headers.header("X-Request-ID")
        (target as ReportBuilder).setTransactionID(requestId)
        var path = sm.path
        val builder: ReportBuilder
        // The reported URL is capped at 60 characters
        if (path.length > 60) {
            builder = target as ReportBuilder
            // For example, a 75-character path is reported as its first 60 characters.
            path = path.substring(0, 60)
        } else {
            builder = target as ReportBuilder
        }
        builder.setRequestUrl(path)
        ReportConfig.mode
        if (s != null && !s.isEmpty()) {
            (target as ReportBuilder).setErrorCode(s)
        }
        if (s1 != null && !s1.isEmpty()) {
            (target as ReportBuilder).setErrorMessage(s1)
        }
        // The code is compared as text with "200", so a null s counts as a failure and triggers
        // attaching the X-CP-Info header for the online-location path.
        if (TextUtils.equals(sm.path, "/networklocation/v1/onlineLocation") && !TextUtils.equals(s, 200.toString())) {
            val cpInfo = headers.header("X-CP-Info")
            if (!TextUtils.isEmpty(cpInfo)) {
                (target as ReportBuilder).setExtParam("X-CP-Info", cpInfo)
            }
        }
        (target as ReportBuilder).setCostTime()
        // A failure in record or upload is only logged, so the caller never sees it.
        try {
            if (Integer.parseInt("100") == 100) {
                ReportManager.getInstance().record(target as ReportBuilder)
                ReportManager.getInstance().upload(target as ReportBuilder)
            } else {
                Gson().toJson(target as ReportBuilder)
                Bundle().putString("report_type", "server_report")
                ReportTracker.INSTANCE.flush()
            }
        } catch (e: Exception) {
            LogUtil.logError("HttpReportHelper", "reportHttpResult exception")
        }
    }

    /**
     * Moves up by the item's top margin. For example, a decorated top of 100 with a margin of 8
     * gives 92.
     */
    override fun getDecoratedTopWithMargin(view: View): Int {
        val SpanPool = view.layoutParams as ItemLayoutParams
        return (target as RecyclerView.LayoutManager).getDecoratedTop(view) - SpanPool.topMargin
    }

    /**
     * Forwards the result to the wrapped dispatcher.
     */
    override fun onSuccess(o: Any?) {
		(target as LambdaDispatcher3).invoke(o)
    }

    /**
     * Moves down by the item's bottom margin, mirroring getDecoratedTopWithMargin.
     */
    override fun getDecoratedBottomWithMargin(view: View): Int {
        val SpanPool = view.layoutParams as ItemLayoutParams
        return (target as RecyclerView.LayoutManager).getDecoratedBottom(view) + SpanPool.bottomMargin
    }

	/**
	 * Kind 15 prints the result value inside "[Result: <Value: ...>]". Other kinds use the default
	 * Object text.
	 */
	override fun toString(): String {
        return when (kind) {
            15 -> "[Result: <${"Value: " + (target as ResultValue)}>]"
            else -> super.toString()
        }
    }

	/**
	 * Requires the kind 12 reader target, and returns its buffer's backing array to the shared
	 * byte-array pool.
	 */
	fun flushBuffer() {
        val dr = target as InputStreamCharReader
        ByteArrayPools.shared.release(dr.buffer.array())
    }

	companion object {

        @JvmStatic
        fun applyShadowElevation(x: SizeUnit?, ll: ClickEvent?, view: View) {
            if (view is BorderSupport) {
                view.applyBorder(x, ll, view)
            } else {
                // The default elevation applies only when a shadow is enabled without an explicit one
                val elevation = if (x != null && !DimensionUtils.isUnset(x) && (x.hasShadow.evaluate(ll) as Boolean)) {
                    // An explicit shadow sets the elevation to 0.
                    if (x.shadow != null) 0f else view.resources.getDimension(R.dimen.div_shadow_elevation)
                } else {
                    0f
                }
                view.elevation = elevation
            }
        }

        @JvmStatic
        fun schedulePrefetch(wrapper: TaggedWrapper2, index: Int): PrefetchTask {
            val f = wrapper.target as LazyState
            val snapshot = FragmentLogger.currentSnapshot()
            val observer = snapshot?.readObserver()
            // Enters a non-observable read on the current snapshot.
            val previous = FragmentLogger.enterNonObservable(snapshot)
            val layoutInfo: LayoutInfo
            // Read the layout info without registering a state read
            try {
                layoutInfo = (f.layoutInfoState as ValueState).value as LayoutInfo
            } finally {
                // Restores in finally, so the observer comes back even if the cast above throws.
                FragmentLogger.restoreNonObservable(snapshot, previous, observer)
            }
            val constraints = layoutInfo.constraints
            val highPriority = f.highPriority
            val info = PrefetchRequestInfo(null, index, layoutInfo)
            val prefetchState = f.prefetchState
            val owner = prefetchState.owner
            return if (owner != null) {
                val scheduler = owner.scheduler as PrefetchScheduler
                val isQueued = scheduler is HandlerPrefetchScheduler
                val slots = prefetchState.slots
                val gs = PrefetchRequest(owner, index, slots, info)
                // Constraints come from the same layout info snapshot that was read above.
                gs.constraints = ConstraintsBox(constraints)
                if (isQueued) {
                    val queued = scheduler as HandlerPrefetchScheduler
                    if (highPriority) {
                        queued.queue.add(QueuedRequest(1, gs))
                    } else {
                        queued.queue.add(QueuedRequest(0, gs))
                    }
                    // The scheduled flag stops the runnable from being posted again while it is
                    // still pending.
                    if (!queued.scheduled) {
                        queued.scheduled = true
                        queued.view.post(queued)
                    }
                } else {
                    // Any other scheduler receives the request directly.
                    scheduler.schedule(gs)
                }
                AppUtils2.traceCounter(index, "compose:lazy:schedule_prefetch:index")
                gs
            } else {
                // With no owner, nothing is scheduled.
                PrefetchHandles.EMPTY
            }
        }
    }
}
