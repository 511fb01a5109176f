/*
 * Gathers many small, unrelated callbacks into one class. target holds whatever object an
 * implementation needs, and kind picks the behaviour where several interfaces share a method. Each
 * method casts target to the type it expects, so an instance must be built with the constructor or
 * kind that matches the methods later called on it; with a non-null target of another type, the
 * cast throws ClassCastException. The secondary constructors fill target for kinds 3, 4, 5 and 25,
 * and initialTarget supplies a default from kind alone.
 */
package unnamed

import android.content.ContentResolver
import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.view.MenuItem
import androidx.camera.core.ImageCaptureException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.dorsaza.tanuki.ui.tips.TipsFragment
import com.dorsaza.tanuki.ui.wheel.widget.WheelView
import com.yandex.pay.base.core.models.config.BaseConfig
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.util.EnumMap
import ru.webim.android.sdk.impl.backend.callbacks.DefaultCallback
import ru.webim.android.sdk.impl.items.responses.LocationStatusResponse

class TaggedDelegate(var target: Any?, val kind: Int) : Provider2, Listener,
    TabSelectionCallback, MenuCallback, SeekTable, LoaderProvider, FetcherFactory, LoaderSource, PropertyDelegate, DefaultCallback<Any?>, TabTitleCallback, DefaultValueType, PositionMapper, LoadableSource,
    Config2, RejectionCallback {

    /**
     * Lets initialTarget choose the default target, for example an empty consent map for kind 25.
     */
    constructor(kind: Int) : this(initialTarget(kind), kind)
    /**
     * Leaves target null, whatever initialTarget would give for this kind.
     */
    constructor(kind: Int, unused: Boolean) : this(null, kind)
    constructor(storageStatementsExecutor: StorageStatementsExecutor) : this(storageStatementsExecutor, 3)
    /**
     * Fling settings whose coefficient scales with density: a density of 2 gives 2 × 386.0878 ×
     * 160 × 0.84 ≈ 103,780.
     */
    constructor(fv: Density2) : this(null, 5) {
        val spec = FlingSettings()
        spec.friction = FlingDefaults.scrollFriction
        // gravity (in/s^2) * dpi * density, scaled by 0.84
        spec.physicalCoefficient = fv.getDensity() * 386.0878f * 160.0f * 0.84f
        target = spec
    }

    constructor(map: EnumMap<ConsentType, ConsentSource>) : this(null, 25) {
        // Copies the entries into a new map, so later setConsentStatus calls leave the caller's
        // map unchanged.
        target = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java).apply { putAll(map) }
    }

    /**
     * Appends a copy of ls to a fresh LongList. A null array gives LongList(16) with nothing
     * added.
     */
    constructor(ls: LongArray?) : this(null, 4) {
        val list: LongList
        if (ls != null) {
            val elements = ls.copyOf(ls.size)
            list = LongList(elements.size)
            // The insertion index is the list's current size, so both bounds checks pass and the
            // elements are appended at the end.
            val index = list.size
            if (index < 0) {
                CollectionErrors.throwIndexOutOfBounds("")
                throw NullPointerException()
            }
            val size = list.size
            if (index > size) {
                CollectionErrors.throwIndexOutOfBounds("")
                throw NullPointerException()
            }
            if (elements.size != 0) {
                val required = size + elements.size
                val content = list.content
                // Grows to the larger of the required size and 1.5 times the current length: a
                // length of 4 with 10 required gives max(10, 6) = 10.
                if (content.size < required) {
                    list.content = content.copyOf(Math.max(required, content.size * 3 / 2))
                }
                val newContent = list.content
                val currentSize = list.size
                // Shifts existing elements right to open a gap when inserting before the end. With
                // index equal to the size, this step is skipped.
                if (index != currentSize) {
                    ArrayCopies.copyInto(newContent, newContent, elements.size + index, index, currentSize)
                }
                ArrayCopies.copyInto(elements, newContent, index, 0, elements.size)
                list.size += elements.size
            }
        } else {
            list = LongList(16)
        }
        target = list
    }

    override fun createAdapter(pe: Builder): ModelLoader {
        return ContentUriLoader(this)
    }

    /**
     * Reads through the weak reference in target, so the result is null once the referent is
     * cleared or when target is null.
     */
    override fun getValue(i: Any?, property: KProperty): Any? {
        return (target as WeakReference<*>?)?.get()
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    override fun defaultValue(): Any? {
        return target as Uri?
    }

    /**
     * Scales l by sampleRate per million and clamps it to the range 0 to sampleCount − 1. At 44100
     * samples per second, 500000 gives 22050, and anything past the last sample is capped.
     */
    override fun timeToIndex(l: Long): Long {
        val b = target as FrameTiming

        return MathUtil.constrainValue(l * b.sampleRate / 1_000_000L, 0L, b.sampleCount - 1L)
    }

    /**
     * Kind 1 wraps the component from another provider. Every other kind reads a BaseConfig from a
     * ValueHolder and throws NullPointerException when K() returns null.
     */
    override fun get(): Any? {
        return when (kind) {
            1 -> {
                val op = (target as Provider2).get() as ProvidedComponent
                ComponentWrapper(op)
            }

            else -> {
                val b = (target as ValueHolder).value as BaseConfig
                b.K() ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }
    }

    override fun provideLoader(i: Int): ResourceLoader {
        return target as ResourceLoader
    }

    /**
     * Closes the panel when the toolbar overflow menu is showing; otherwise opens it only if
     * onPreparePanel returns true.
     */
    override fun togglePanel(a: MenuBuilder) {
        val b = target as ToolbarMenuHost
        val c = b.decorToolbar
        val b2 = c.toolbar
        if (b2.isOverflowMenuShowing()) {
            b.windowCallback.onPanelClosed(108, a)
        } else if (b.windowCallback.onPreparePanel(
                0, null, a
            )
        ) {
            b.windowCallback.onMenuOpened(108, a)
        }
    }

    override fun selectTab(m: TabTitle) {
        val b = target as TabTitlesLayout
        // Does nothing without a listener; otherwise moves the owner's pager to the chosen tab's
        // position.
        val bf0 = b.listener ?: return
        val ea0 = (bf0 as TabTitleListenerImpl).owner as TabsController
        ea0.pager.setCurrentItem(m.position)
    }

    override fun createFetcher(uri: Uri): ResourceFetcher {
        val a = target as ContentResolver

        return ContentFetcher(a, uri, 1)
    }

    override fun isUriValue(value: Any): Boolean {
        return value is Uri
    }

    /**
     * Runs the tab's div action only when the tab item has one and its isEnabled expression
     * evaluates to true with the current resolver. A missing listener, items list or action ends
     * the call without effect.
     */
    override fun handleItemClick(m: TabTitle) {
        val b = target as TabTitlesLayout

        if (b.listener == null) return
        val e = m.position

        val tile = b.items

        if (tile != null) {
            val style = tile.get(e) as TabItem?
            val callToAction = style?.div?.action

            if (callToAction != null) {
                val i = ((b.listener as TabTitleListenerImpl).owner as TabsController).clickHandler
                if (callToAction.payload != null) {
                    LogGate.isEnabled(LogSeverity.WARNING)
                }

                val d = i.context
                val number = d.divView
                val handler = number?.getActionHandler()
                val e = i.binder
                val resolver = d.resolver
                if (callToAction.isEnabled.evaluate(resolver) as Boolean) {
                    e.handleAction(number, resolver, callToAction, "click", handler)
                }
            }
        }
    }

    /**
     * Repeatedly seeks every source that sits at the earliest load position, and returns whether
     * any seek succeeded. With sources at 100, 100 and 300, both sources at 100 seek; if either
     * returns true, the loop runs again with the recomputed earliest position.
     */
    override fun seekTo(timeMs: Long): Boolean {
        var keepLooping: Boolean
        var updated: Boolean = false

        do {
            val seekTimestamp: Long = nextLoadPosition()
            // Long.MIN_VALUE means no source has a position, so the loop stops before any seek.
            if (seekTimestamp == Long.MIN_VALUE) break


            val b = target as Array<LoadableSource>

            keepLooping = false
            for (c in b) {
                val ts = c.nextLoadPosition()
                if (ts == seekTimestamp) {
                    keepLooping = keepLooping or c.seekTo(timeMs)
                }
            }

            updated = updated or keepLooping
        } while (keepLooping)


        return updated
    }

    /**
     * Returns the smallest position among the sources, skipping any that report Long.MIN_VALUE. If
     * all are skipped or the array is empty, the result is Long.MIN_VALUE rather than
     * Long.MAX_VALUE.
     */
    override fun nextLoadPosition(): Long {
        val b = target as Array<LoadableSource>

        var timestamp: Long = Long.MAX_VALUE
        for (c in b) {
            val ts = c.nextLoadPosition()
            if (ts != Long.MIN_VALUE) timestamp = java.lang.Math.min(timestamp, ts)
        }


        return if (timestamp == Long.MAX_VALUE) Long.MIN_VALUE else timestamp
    }

    override fun rejectJsReference() {
        com.google.android.gms.ads.internal.util.zze.zza("Rejecting reference for JS Engine.")
        ((target as EngineReferenceHolder).result as SettableResult).setException(Exception())
    }

    override fun markReady(o: Any?) {
        val v = o as EngineEvent
        val b = target as EngineState

        // Sets status to 1 only when the event's source view is closed; otherwise the state is
        // left as it was.
        if (v.source.view.isClosed()) {
            b.status = 1
        }
    }

    /**
     * Under the provider's lock, checks the callback and request. Only priorities 100, 102, 104
     * and 300 map to "network"; any other priority returns without requesting. Reflection errors
     * fall back to requestLocationDirectly, while security and other exceptions are only logged.
     */
    fun requestLocation(qk: Qk2) {
        HmsLog.info(
            "NLPProvider", "requestLocation, LocationRequest is ${qk.request.locationRequest}"
        )

        val b = this.target as NativeNetworkProvider
        val a = qk.request
        val b2 = qk.callback
        synchronized(b) {
            val failure: String? = run {
                if (b2 == null) {
                    return@run "requestLocationFromNative, illegal argument"
                }
                val request = a.locationRequest
                if (request == null) {
                    return@run "requestLocationFromNative, illegal argument"
                }

                val priority = request.priority
                val s = when (priority) {
                    100, 102, 104, 300 -> "network"
                    else -> ""
                }

                if (TextUtils.isEmpty(s)) {
                    return@run null
                }

                val min = Math.min(request.interval, Long.MAX_VALUE)
                val minDistance = Math.min(request.smallestDisplacement, Float.MAX_VALUE)
                try {
                    b.requestLocationByNative(b2, request, s, min, minDistance)
                    return@run null
                } catch (e: ClassNotFoundException) {
                    HmsLog.error("NativeNetworkProvider", "requestLocationByNative ClassNotFoundException")
                } catch (e2: IllegalAccessException) {
                    HmsLog.error("NativeNetworkProvider", "requestLocationByNative IllegalAccessException")
                } catch (e3: InstantiationException) {
                    HmsLog.error("NativeNetworkProvider", "requestLocationByNative InstantiationException")
                } catch (e4: NoSuchMethodException) {
                    HmsLog.error("NativeNetworkProvider", "requestLocationByNative NoSuchMethodException")
                } catch (e5: InvocationTargetException) {
                    HmsLog.error("NativeNetworkProvider", "requestLocationByNative InvocationTargetException")
                } catch (e6: SecurityException) {
                    return@run "requestLocationByNative SecurityException"
                } catch (e7: Exception) {
                    return@run "requestLocationByNative other exception"
                }
                // reflective call failed: fall back to the direct request
                b.requestLocationDirectly(s, min, minDistance, b2)
                null
            }
            if (failure != null) {
                HmsLog.error("NativeNetworkProvider", failure)
            }
        }
        // Runs after the lock is released, and also when the request failed, was skipped or was
        // rejected.
        RealLocationManager.getInstance().registerRequest(qk.request)
    }

    /**
     * Kind 7 runs a pending task. Any other kind stores the online status and schedules the next
     * poll after pollInterval, so polling continues only while calls succeed.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            7 -> (target as PendingTask).run()

            else -> {
                val response = o as LocationStatusResponse
                with(target as LocationStatusPoller) {
                    statusHolder.setOnlineStatus(response.onlineStatus)
                    handler.postDelayed(pollTask, pollInterval)
                }
            }
        }
    }

    /**
     * Failures are ignored, so for a poller no further poll is scheduled after one.
     */
    override fun onFailure(e: Throwable) {

    }

    override fun accept(
        p0: Any?, p1: Any?
    ) {
        when (kind) {
            // Sends the telemetry as a one-way transaction, with a leading int that tells the
            // reader whether a TelemetryData follows. The result is completed once the transaction
            // is issued.
            22 -> {
                val cm1 = p0 as TelemetryLoggingClient
                val x = p1 as CompletionSource
                val service = cm1.getService() as TelemetryServiceProxy
                val parcel = Parcel.obtain().apply {
                    writeInterfaceToken(service.descriptor)
                }
                val value = (target as TelemetryData?)
                if (value == null) {
                    // 0 marks a null value; 1 marks a value written right after it.
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    value.writeToParcel(parcel, 0)
                }
                try {
                    val b = service.remote
                    b.transact(1, parcel, null, 1)
                } finally {
                    // The parcel is recycled even if transact throws, but in that case setResult
                    // is never reached.
                    parcel.recycle()
                }
                x.setResult(null)
            }

            else -> {
                // Asks the wallet service whether payment is ready, passing the request, the
                // service bundle and a callback binder. A RemoteException reports a failed status
                // with false through that same callback.
                val b = target as IsReadyToPayRequest
                val nt = p0 as WalletClient
                val v = p1 as CompletionSource

                val ut = ReadyToPayCallback(1, v)
                try {
                    val dg = nt.getService() as WalletServiceProxy
                    val a = nt.buildServiceBundle()
                    val _parcel = Parcel.obtain()
                    _parcel.writeInterfaceToken("com.google.android.gms.wallet.internal.IOwService")
                    _parcel.run {
                        writeInt(1)
                        b.writeToParcel(this, 0)
                    }
                    _parcel.run {
                        writeInt(1)
                        a.writeToParcel(this, 0)
                    }
                    _parcel.writeStrongBinder(ut)
                    try {
                        dg.remote.transact(14, _parcel, null, 1)
                    } finally {
                        _parcel.recycle()
                    }
                } catch (e: RemoteException) {
                    io.sentry.config.a.l("WalletClientImpl", "RemoteException during isReadyToPay", e)
                    ut.onReadyToPayResult(Status.g, false)
                }
            }
        }
    }

    fun onCaptureError(exception: ImageCaptureException) {
        // A null message shows no toast at all.
        exception.message?.let {
            Toasts.show(
                (target as TipsFragment).getContentView(), it, IndexedLambda(29)
            )
        }
    }

    /**
     * After scrolling, clamps scrollingOffset to the range from −height to +height and stops the
     * scroller when a bound is hit. For example, with height 80, an offset of 95 becomes 80 and
     * −120 becomes −80.
     */
    fun scrollWheel(i: Int) {
        val b = target as WheelView
        WheelView.doScroll(b, i)
        val f = b.height
        val g = b.scrollingOffset
        if (g > f) {
            b.scrollingOffset = f
            b.wheelScroller.scroller.forceFinished(true)
        } else {
            val f2 = -f
            if (g < f2) {
                b.scrollingOffset = f2
                b.wheelScroller.scroller.forceFinished(true)
            }
        }
    }

    fun requestLocation() {
        // Queues a TaggedRunnable of kind 20 only when the manager has no cache; otherwise the
        // call does nothing.
        if ((target as RealLocationManager).cacheAvailable.not()) {
            HmsLog.info("NLPClient", "isCacheAvailable is false, do request")
            val ok = ExecutorHolder.instance
            ok.execute(
                TaggedRunnable(
                    this, 20
                )
            )
        }
    }

    /**
     * Kind 25 encodes consent as "1" followed by one code per ConsentType, in enum order, with
     * UNSET standing in for missing entries. fromEncodedString reads this layout back. Other kinds
     * use the default toString.
     */
    override fun toString(): String {
        if (kind != 25) return super.toString()
        with(StringBuilder("1")) {
            for (ea3 in ConsentType.values()) {
                val source = (target as EnumMap<ConsentType, ConsentSource>).get(ea3)
                with(
                    if (source == null) {
                        ConsentSource.UNSET
                    } else {
                        source
                    }
                ) {
                    append(ConsentSource.toCode(this))
                }
            }

            return toString()
        }
    }

    /**
     * Needs target to be the consent map, so it works only for kind 25 instances.
     */
    fun setConsentStatus(ea3: ConsentType, qv2: ConsentSource) {
        (target as EnumMap<ConsentType, ConsentSource>)[ea3] = qv2
    }

    /**
     * Maps integer codes to sources: both −20 and 0 give API, 30 gives INITIALIZATION, and any
     * unlisted code gives UNSET.
     */
    fun setConsentFromCode(ea3: ConsentType, code: Int) {
        val status = when (code) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            30 -> ConsentSource.INITIALIZATION
            0 -> ConsentSource.API
            else -> ConsentSource.UNSET
        }

        val map = target as EnumMap<ConsentType, ConsentSource>
        map[ea3] = status
    }

    companion object {
        @JvmStatic
        fun readScanModel(): Int {
            // Parses geo_position_type as an int. An empty or non-numeric value yields 0.
            val model = ConfigStore.instance.getString("geo_position_type")
            HmsLog.info("ScanTask", "getConfig, model is $model")
            val scanModel = try {
                if (!TextUtils.isEmpty(model)) model.toInt()
                else 0
            } catch (e: NumberFormatException) {
                HmsLog.error("ScanTask", "scan model parse fail, NumberFormatException")
                0
            }
            HmsLog.info("ScanTask", "final model is $scanModel")
            return scanModel
        }

        @JvmStatic
        fun fromEncodedString(string: String): TaggedDelegate {
            val map = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            // Needs a leading '1' and at least one character per ConsentType after it. With three
            // types, a string of length 4 passes and characters 1 to 3 are read. Anything else
            // yields a delegate with an empty map.
            if (string.length > ConsentType.values().size && string[0] == '1') {
                for (i in ConsentType.values().indices) {
                    map[ConsentType.values()[i]] = ConsentSource.fromCode(string[i + 1])
                }
                return TaggedDelegate(map)
            }
            return TaggedDelegate(25)
        }

        /**
         * Default targets for the kind-only constructor. Only kinds 25, 14 and 11 get a specific
         * value.
         */
        private fun initialTarget(kind: Int): Any? = when (kind) {
            25 -> EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            14 -> Rect()
            11 -> Uri.EMPTY
            else -> androidx.compose.runtime.d.i(false)
        }
    }
}
