/*
 * Wraps one untyped delegate and implements many unrelated callback, reader and adapter
 * interfaces, with an integer kind fixed at construction deciding which role the instance plays.
 * Each method casts delegate to the type it needs (Parcel, Image.Plane, InputStream, ContentInfo,
 * a ConcurrentHashMap of connections and others), so a method only works on an instance built with
 * a matching delegate. The kind-only constructor builds the delegate itself, while the other
 * constructors take it ready-made or decode it from Base64 into a Parcel. bindTracked and
 * unbindTracked share the connection map, so both calls must go to the same instance. getInstance
 * lazily creates one shared kind 1 instance whose delegate is such a map.
 */
package unnamed

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.graphics.Rect
import android.media.Image
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.CheckboxStatus
import com.dorsaza.tanuki.core.model.DeliveryConstants
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.feature.basket.presentation.BasketFragment
import com.dorsaza.tanuki.ui.delivery.DeliveryPaymentFragment
import com.yandex.metrica.impl.interact.CellularNetworkInfo
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * Multi-purpose adapter: [kind] selects which role is active and what [delegate] holds.
 */
open class TypedWrapper : WindowInsetsListener, PageScrollListener, ImagePlane, ByteReader, AssetLoaderFactory,
    ConfigProvider, InstanceProvider, CheckedChangeListener, com.yandex.metrica.impl.ob.ak, TabSelectionListener,
    CallAdapter<Any?, Any>, FetcherFactory, ContentInfoWrapper {

    /**
     * Set once per instance; only onApplyWindowInsets, onCheckedChanged and toString branch on it,
     * each with a default branch for the values they do not name.
     */
    @JvmField
    val kind: Int

    /**
     * Calling a method whose cast does not match what this holds throws ClassCastException, and a
     * null delegate, as kind 2 gets, makes those casts fail as well.
     */
    @JvmField
    var delegate: Any?

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrolled(position: Int, offset: Float) {
    }

    fun addExtraData(virtualViewId: Int, info: SessionCommand?, extraDataKey: String?, arguments: Bundle?) {
    }

    /**
     * Passes the context's class name as the caller and no executor, so bindTracked always takes
     * the three-argument bindService overload.
     */
    fun bindService(context: Context, intent: Intent, connection: ServiceConnection, flags: Int): Boolean {
        return bindTracked(context, context.javaClass.name, intent, connection, flags, null)
    }

    fun getCallback(virtualViewId: Int): SessionCommand? {
        return null
    }

    fun readTimestamp(): Long {
        // Keeps the upper bits and rewrites only the low 6 bits when they are 16 or more: 0x50
        // (low bits 16) becomes 0x51, while 0x4F (low bits 15) is returned unchanged.
        val value = (delegate as Parcel).readLong()
        val low = 0x3fL and value
        return if (low >= 16L) (value and 0x3fL.inv()) or (low + 1L) else value
    }

    fun readTextUnit(): Long {
        val parcel = delegate as Parcel
        // Bytes 1 and 2 select the two nonzero unit constants; any other value maps to 0.
        val type = parcel.readByte()
        val unitType: Long = when (type.toInt()) {
            1 -> 4294967296L
            2 -> 8589934592L
            else -> 0L
        }
        // A zero unit returns UNSPECIFIED before any float is read, so the parcel advances past
        // only the type value in that case and past the type and a float otherwise; the data must
        // be written in that same layout.
        if (TextUnitTypes.isEqual(unitType, 0L)) {
            return TextUnitConstants.UNSPECIFIED
        }
        return TextUnitFactory.pack(unitType, parcel.readFloat())
    }

    fun getDefault(focus: Int): SessionCommand? {
        return null
    }

    /**
     * These three accessors read the wrapped Image.Plane on every call and cache nothing.
     */
    fun getPlaneBuffer(): ByteBuffer {
        return (delegate as Image.Plane).buffer
    }

    fun getPixelStride2(): Int {
        return (delegate as Image.Plane).pixelStride
    }

    fun getRowStride2(): Int {
        return (delegate as Image.Plane).rowStride
    }

    fun notifyPreviewFailed() {
        // The running flag is checked while holding the state's lock, so the failure message is
        // posted only if the state is running at that moment.
        synchronized((delegate as PreviewState).lock) {
            val state = delegate as PreviewState
            if (state.running) {
                (state.handler as Handler).obtainMessage(R.id.zxing_preview_failed).sendToTarget()
            }
        }
    }

    fun handleCommand(action: Int, virtualViewId: Int, arguments: Bundle?): Boolean {
        return false
    }

    fun unbindTracked(context: Context, connection: ServiceConnection) {
        // Exempt connections are never stored in the map, so they fall through to the direct
        // unbind below.
        if (connection !is ExemptConnection) {
            @Suppress("UNCHECKED_CAST")
            val connections = delegate as ConcurrentHashMap<ServiceConnection, ServiceConnection>
            // A tracked connection is unbound through the value stored for it, and the finally
            // block drops the map entry even when unbindService throws something not caught here.
            if (connections.containsKey(connection)) {
                try {
                    val tracked = connections[connection]
                    try {
                        if (tracked != null) {
                            context.unbindService(tracked)
                        }
                    } catch (e: IllegalArgumentException) {
                    } catch (e: IllegalStateException) {
                    } catch (e: NoSuchElementException) {
                    }
                } finally {
                    connections.remove(connection)
                }
                // Returning here keeps a tracked connection from being unbound a second time by
                // the direct path.
                return
            }
        }
        // Reached for exempt or untracked connections; the three listed exceptions from
        // unbindService are swallowed so they do not reach the caller.
        try {
            context.unbindService(connection)
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalStateException) {
        } catch (e: NoSuchElementException) {
        }
    }

    fun bindTracked(
        context: Context,
        caller: String?,
        intent: Intent,
        connection: ServiceConnection,
        flags: Int,
        executor: Executor?
    ): Boolean {
        // Only an intent with an explicit component is checked for a stopped package; implicit
        // intents go straight to binding.
        val component = intent.component
        if (component != null) {
            val packageName = component.packageName
            "com.google.android.gms" == packageName
            // 0x200000 is ApplicationInfo.FLAG_STOPPED
            val stopped = try {
                (PackageManagers.of(context).getApplicationInfo(0, packageName).flags and 0x200000) != 0
            } catch (e: PackageManager.NameNotFoundException) {
                // A package that cannot be found counts as not stopped, and binding continues.
                false
            }
            // A stopped package returns false before the map is touched, so nothing needs rolling
            // back.
            if (stopped) {
                io.sentry.config.a.l0("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.")
                return false
            }
        }
        if (connection !is ExemptConnection) {
            @Suppress("UNCHECKED_CAST")
            val connections = delegate as ConcurrentHashMap<ServiceConnection, ServiceConnection>
            // Keys and values are the same connection, so existing differs by identity only when
            // an equal but distinct connection is already registered; that case is reported, the
            // earlier entry is kept and binding still proceeds.
            val existing = connections.putIfAbsent(connection, connection)
            if (existing != null && connection !== existing) {
                io.sentry.config.a.l0(
                    "ConnectionTracker",
                    String.format(
                        "Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, caller,
                        intent.action
                    )
                )
            }
            // On API 29 and above with an executor, the executor overload is used; otherwise the
            // intent, connection and flags overload is used.
            val bound = try {
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    context.bindService(intent, flags, executor, connection)
                } else {
                    context.bindService(intent, connection, flags)
                }
            } catch (e: Throwable) {
                // The registration is rolled back when bindService throws or returns false, so a
                // failed bind leaves no entry for this connection.
                connections.remove(connection, connection)
                throw e
            }
            if (!bound) {
                connections.remove(connection, connection)
                return false
            }
            return bound
        }
        // Exempt connections are bound with the same overload choice but are never tracked.
        return if (Build.VERSION.SDK_INT >= 29 && executor != null) {
            context.bindService(intent, flags, executor, connection)
        } else {
            context.bindService(intent, connection, flags)
        }
    }

    /**
     * Wraps the delegate AssetManager and passes this wrapper as the third argument; this class's
     * buildFetcher returns an AssetPathFetcher for a manager and path.
     */
    override fun build(registry: LoaderRegistry): ModelLoaderApi {
        return AssetModelLoader(delegate as AssetManager, 0, this)
    }

    override fun a(data: com.yandex.metrica.impl.ob.Zj) {
        // Nothing is written when data.b() returns null.
        val info = data.b()
        if (info != null) {
            val networkType = info.m()
            val operatorName = info.n()
            val operatorId = info.l()
            val countryCode = info.k()
            val cellId = info.b()
            val lac = info.e()
            val signalStrength = info.p()
            // Every value is stored either as its string form or as null under a fixed key name.
            val params = HashMap<String, String?>()
            params["network_type"] = networkType
            params["operator_name"] = operatorName
            params["country_code"] = if (countryCode != null) countryCode.toString() else null
            params["operator_id"] = if (operatorId != null) operatorId.toString() else null
            params["cell_id"] = if (cellId != null) cellId.toString() else null
            params["lac"] = if (lac != null) lac.toString() else null
            params["signal_strength"] = if (signalStrength != null) signalStrength.toString() else null
            val builder = StringBuilder()
            // Entries with a null or empty value are skipped, and the delimiter becomes & only
            // after the first kept entry, so separators never lead or trail; HashMap iteration
            // order decides the order of the pairs.
            var delimiter = ""
            for ((key, value) in params) {
                if (!TextUtils.isEmpty(value)) {
                    builder.append(delimiter)
                    StringJoins.append(builder, key, "=", value)
                    delimiter = "&"
                }
            }
            // The joined text replaces the delegate's field a, even when no entry was kept and the
            // text is empty.
            val joined = builder.toString()
            (delegate as CellularNetworkInfo).a = joined
        }
    }

    /**
     * The deferred is returned at once while the call runs asynchronously; the completion handler
     * built from the deferred and the call is attached before enqueue.
     */
    override fun adapt(call: Call<Any?>): Any {
        val deferred = Deferreds.create()
        deferred.onCompletion(CallCanceller(deferred, call, 0))
        call.enqueue(DeferredCallback(deferred, 20))
        return deferred
    }

    override fun getClip(): ClipData {
        return (delegate as ContentInfo).clip
    }

    override fun get(): Any {
        // Builds a new ContextBundle on every call from the holder's context and two fresh
        // SimpleSupplier instances.
        val context = (delegate as ContextHolder).context as Context
        val first = SimpleSupplier(16)
        val second = SimpleSupplier(9)
        return ContextBundle(context, first, second)
    }

    override fun getConfig(): ConfigSource {
        // Ignores the delegate and always returns DefaultConfigs.DEFAULT.
        return DefaultConfigs.DEFAULT
    }

    override fun getSource(): Int {
        return (delegate as ContentInfo).source
    }

    override fun onTabSelected(tab: TabItem) {
        // Moves the pager delegate to the selected tab's position; unselecting a tab does nothing.
        val position = tab.position
        (delegate as PagerView).setCurrentItem(position)
    }

    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        // A negative request skips nothing and returns 0.
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            val stream = delegate as InputStream
            // InputStream.skip may skip fewer bytes than asked, including 0, so the loop keeps
            // going until the count is met.
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            // When skip makes no progress, reading one byte tells a stall apart from the end of
            // the stream; -1 ends the loop early.
            if (stream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        // Returns the bytes actually skipped: for total 10, where skip returns 4, then 0, and read
        // returns -1, remaining is 6 and the result is 4.
        return total - remaining
    }

    override fun onTabUnselected(tab: TabItem) {
    }

    @Throws(IOException::class)
    override fun getUInt16(): Int {
        // Big-endian: the left getUInt8 runs first and becomes the high byte, so bytes 0x12 then
        // 0x34 give 0x1234; end of stream on either read throws EndOfFileException.
        return (getUInt8().toInt() shl 8) or getUInt8().toInt()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        when (kind) {
            7 -> {
                // The starting top inset is kept so the end can tell whether a changed copy of the
                // insets must be dispatched.
                val originalTop = insets.topInset()
                val decor = delegate as DecorDelegate
                var newTop = insets.topInset()
                val actionModeView = decor.actionModeView
                val showGuard: Boolean
                // Only an action mode view with margin layout params is adjusted; otherwise
                // showGuard is false and any guard is hidden below.
                if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val layoutParams = decor.actionModeView.layoutParams as ViewGroup.MarginLayoutParams
                    val paramsChanged: Boolean
                    if (decor.actionModeView.isShown) {
                        // Both rects are allocated on first use and reused on later passes.
                        if (decor.insetsRect == null) {
                            decor.insetsRect = Rect()
                            decor.localInsetsRect = Rect()
                        }
                        val insetsRect = decor.insetsRect
                        val localInsetsRect = decor.localInsetsRect
                        // The raw insets go into insetsRect; computeFitSystemWindows on the
                        // sub-decor then fills both rects, and the margins below read insetsRect
                        // after that call.
                        insetsRect.set(insets.leftInset(), insets.topInset(), insets.rightInset(), insets.bottomInset())
                        val subDecor = decor.subDecor
                        if (Build.VERSION.SDK_INT >= 29) {
                            ViewUtilsApi29.computeFitSystemWindows(subDecor, insetsRect, localInsetsRect)
                        } else {
                            // The reflective lookup runs at most once: initialized is set before
                            // trying, so a missing method is not searched for again and the cached
                            // method stays null.
                            if (!ViewUtilsCompat.initialized) {
                                ViewUtilsCompat.initialized = true
                                try {
                                    val found = View::class.java.getDeclaredMethod(
                                        "computeFitSystemWindows", Rect::class.java, Rect::class.java
                                    )
                                    ViewUtilsCompat.computeFitSystemWindowsMethod = found
                                    if (!found.isAccessible) {
                                        ViewUtilsCompat.computeFitSystemWindowsMethod.isAccessible = true
                                    }
                                } catch (e: NoSuchMethodException) {
                                    Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                                }
                            }
                            // A null cached method skips the call, leaving insetsRect with the raw
                            // insets; an invocation failure is only logged.
                            val method = ViewUtilsCompat.computeFitSystemWindowsMethod
                            if (method != null) {
                                try {
                                    method.invoke(subDecor, insetsRect, localInsetsRect)
                                } catch (e: Exception) {
                                    Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                                }
                            }
                        }
                        val top = insetsRect.top
                        val left = insetsRect.left
                        val right = insetsRect.right
                        val rootInsets = RootInsets.get(decor.subDecor)
                        val rootLeft = if (rootInsets == null) 0 else rootInsets.leftInset()
                        val rootRight = if (rootInsets == null) 0 else rootInsets.rightInset()
                        val marginsChanged: Boolean
                        // Margins are written only when one of them differs, and marginsChanged
                        // records whether the layout params must be reassigned later.
                        if (layoutParams.topMargin == top && layoutParams.leftMargin == left
                            && layoutParams.rightMargin == right
                        ) {
                            marginsChanged = false
                        } else {
                            layoutParams.topMargin = top
                            layoutParams.leftMargin = left
                            layoutParams.rightMargin = right
                            marginsChanged = true
                        }
                        val context = decor.context
                        // A guard is created only when there is a top inset and none exists yet:
                        // it starts GONE, spans the width (MATCH_PARENT), takes the top margin as
                        // its height, uses gravity 51 (top and left) and gets side margins from
                        // the sub-decor's root insets, or 0 when those are null.
                        if (top > 0 && decor.statusGuard == null) {
                            val createdGuard = View(context)
                            decor.statusGuard = createdGuard
                            createdGuard.visibility = 8
                            val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                            params.leftMargin = rootLeft
                            params.rightMargin = rootRight
                            decor.subDecor.addView(decor.statusGuard, -1, params)
                        } else {
                            // An existing guard is resized only when its height or side margins
                            // differ from the current top margin and root insets.
                            val existingGuard = decor.statusGuard
                            if (existingGuard != null) {
                                val guardParams = existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                                val height = guardParams.height
                                val topMargin = layoutParams.topMargin
                                if (height != topMargin || guardParams.leftMargin != rootLeft
                                    || guardParams.rightMargin != rootRight
                                ) {
                                    guardParams.height = topMargin
                                    guardParams.leftMargin = rootLeft
                                    guardParams.rightMargin = rootRight
                                    decor.statusGuard.layoutParams = guardParams
                                }
                            }
                        }
                        val currentGuard = decor.statusGuard
                        val hasGuard = currentGuard != null
                        // The color is set only while the guard is not VISIBLE; the light color is
                        // used when bit 0x2000 of the window's system UI visibility is set.
                        if (currentGuard != null && currentGuard.visibility != 0) {
                            val statusGuard = decor.statusGuard
                            statusGuard.setBackgroundColor(
                                if ((statusGuard.windowSystemUiVisibility and 0x2000) != 0)
                                    context.getColor(R.color.abc_decor_view_status_guard_light)
                                else
                                    context.getColor(R.color.abc_decor_view_status_guard)
                            )
                        }
                        // Unless action mode overlays content, a present guard takes the top
                        // inset, so the top passed on becomes 0.
                        if (!decor.overlayActionMode && hasGuard) {
                            newTop = 0
                        }
                        showGuard = hasGuard
                        paramsChanged = marginsChanged
                    } else if (layoutParams.topMargin != 0) {
                        layoutParams.topMargin = 0
                        showGuard = false
                        paramsChanged = true
                    } else {
                        showGuard = false
                        paramsChanged = false
                    }
                    // Setting layoutParams requests a new layout, so it is done only when a margin
                    // changed.
                    if (paramsChanged) {
                        decor.actionModeView.layoutParams = layoutParams
                    }
                } else {
                    showGuard = false
                }
                val finalGuard = decor.statusGuard
                if (finalGuard != null) {
                    // Any guard ends up GONE unless this pass chose to show it.
                    finalGuard.visibility = if (!showGuard) 8 else 0
                }
                // A new insets object is built only when the top changed: a top of 63 with a guard
                // in non-overlay mode dispatches (left, 0, right, bottom); otherwise the original
                // insets pass through.
                return InsetsDispatcher.dispatch(
                    view,
                    if (originalTop != newTop)
                        insets.replaceInsets(insets.leftInset(), newTop, insets.rightInset(), insets.bottomInset())
                    else
                        insets
                )
            }
            else -> {
                // Every kind except 7 treats the delegate as a bottom dialog and swaps its insets
                // callback, so only one callback per dialog stays in behavior.W.
                val dialog = delegate as BottomDialog
                val previous = dialog.insetsCallback
                if (previous != null) {
                    dialog.behavior.W.remove(previous)
                }
                val sheetDialog = SheetDialog(dialog.container, insets)
                dialog.insetsCallback = sheetDialog
                sheetDialog.setWindow(dialog.window)
                val behavior = dialog.behavior
                val current = dialog.insetsCallback
                val callbacks = behavior.W
                // The contains check keeps the same callback from being added twice.
                if (!callbacks.contains(current)) {
                    callbacks.add(current)
                }
                // Insets are returned unchanged; this branch only hands them to the new callback.
                return insets
            }
        }
    }

    override fun onCheckedChanged(checked: Boolean) {
        when (kind) {
            // Kind 11 navigates to the phone auth screen with the basket on any change, ignoring
            // checked.
            11 -> {
                (delegate as BasketFragment).router().navigateTo(ScreenProvider.AUTH_PHONE_WITH_BASKET())
                return
            }
            else -> {
                val fragment = delegate as DeliveryPaymentFragment
                // Each condition re-reads viewState(), so one change can dispatch more than one
                // event; with promo and discount both checked, switching off sends only
                // SET_DISCOUNT.
                if (fragment.deliveryType == DeliveryConstants.DELIVERY_SELF.id) {
                    if ((fragment.viewState().promoCheckbox.checked || fragment.viewState().bonusCheckbox.checked) && checked) {
                        FragmentEvents.dispatch(fragment, PromoCheckboxEvent(CheckboxStatus.SET_PROMO))
                    }
                    if (fragment.viewState().discountCheckbox.checked && !checked) {
                        FragmentEvents.dispatch(fragment, DiscountCheckboxEvent(CheckboxStatus.SET_DISCOUNT))
                    }
                    if (!fragment.viewState().promoCheckbox.checked && !fragment.viewState().bonusCheckbox.checked
                        && !fragment.viewState().discountCheckbox.checked && checked
                    ) {
                        FragmentEvents.dispatch(fragment, PromoCheckboxEvent(CheckboxStatus.SET_PROMO))
                    }
                }
                // Delivery differs from self pickup: switching off with discount checked sends
                // CLEAR_SELECTION, and the last rule sends SET_PROMO whenever promo and discount
                // are both unchecked, whatever checked is.
                if (fragment.deliveryType == DeliveryConstants.DELIVERY.id) {
                    if (fragment.viewState().promoCheckbox.checked && checked) {
                        FragmentEvents.dispatch(fragment, PromoCheckboxEvent(CheckboxStatus.SET_PROMO))
                    }
                    if (fragment.viewState().discountCheckbox.checked && !checked) {
                        FragmentEvents.dispatch(fragment, DiscountCheckboxEvent(CheckboxStatus.CLEAR_SELECTION))
                    }
                    if (!fragment.viewState().promoCheckbox.checked && !fragment.viewState().discountCheckbox.checked) {
                        FragmentEvents.dispatch(fragment, PromoCheckboxEvent(CheckboxStatus.SET_PROMO))
                    }
                }
                return
            }
        }
    }

    override fun responseType(): Type {
        // The response type is the delegate itself, so an instance used as a call adapter must
        // hold a Type.
        return delegate as Type
    }

    override fun toString(): String {
        // Only kind 21 prints the wrapped ContentInfo; every other kind uses the default Object
        // form.
        return when (kind) {
            21 -> "ContentInfoCompat{" + (delegate as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    @Throws(IOException::class)
    override fun getUInt8(): Short {
        val read = (delegate as InputStream).read()
        // InputStream.read returns -1 at the end, which becomes EndOfFileException; otherwise the
        // byte, 0 to 255, is returned as a Short.
        if (read == -1) {
            throw EndOfFileException()
        }
        return read.toShort()
    }

    override fun buildFetcher(manager: AssetManager, path: String): DataFetcherBase {
        return AssetPathFetcher(manager, path, 0)
    }

    override fun getFlags(): Int {
        return (delegate as ContentInfo).flags
    }

    @Throws(IOException::class)
    override fun read(length: Int, buffer: ByteArray): Int {
        var total = 0
        var lastRead = 0
        // The loop is needed because a single read may return fewer bytes than asked.
        while (total < length) {
            lastRead = (delegate as InputStream).read(buffer, total, length - total)
            if (lastRead == -1) {
                break
            }
            total += lastRead
        }
        // End of stream throws only if nothing was read: length 8 with 5 bytes and then -1 returns
        // 5, and length 0 returns 0 without touching the stream.
        if (total == 0 && lastRead == -1) {
            throw EndOfFileException()
        }
        return total
    }

    override fun getWrapped(): ContentInfo {
        return delegate as ContentInfo
    }

    /**
     * Builds the delegate from kind; any kind not listed, including 1 used by getInstance, gets an
     * empty ConcurrentHashMap, which is what bindTracked and unbindTracked cast it to.
     */
    constructor(kind: Int) {
        this.kind = kind
        delegate = when (kind) {
            2 -> null
            3 -> {
                // The protobuf factory is looked up reflectively, and any failure, including a
                // missing class, falls back to FALLBACK_FACTORY; the composite puts
                // ProtoInfoFactory.DEFAULT first.
                val factory: InfoFactory = try {
                    Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as InfoFactory
                } catch (e: Exception) {
                    FALLBACK_FACTORY
                }
                val factories = arrayOf<InfoFactory>(ProtoInfoFactory.DEFAULT, factory)
                val composite = CompositeInfoFactory()
                composite.factories = factories
                composite
            }
            // The node provider class depends on API level 26, and both providers receive this
            // wrapper.
            4 -> if (Build.VERSION.SDK_INT >= 26) ModernNodeProvider(this) else LegacyNodeProvider(this)
            16 -> Guarded(Any())
            18 -> ListenerSets.newSet()
            24 -> StateFlows.create(EmptyValues.NONE)
            else -> ConcurrentHashMap<Any, Any>()
        }
    }

    constructor(list: ArrayList<*>?, source: ItemSource?) {
        // Sets kind 17 and keeps only the source; the list argument is not stored.
        kind = 17
        delegate = source
    }

    constructor(encoded: String) {
        kind = 25
        // Decodes Base64 with flag 0 (DEFAULT) into a fresh Parcel and rewinds it to position 0,
        // so readTimestamp and readTextUnit start at the first value.
        val parcel = Parcel.obtain()
        delegate = parcel
        val bytes = Base64.decode(encoded, 0)
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0)
    }

    constructor(info: ContentInfo) {
        // Kind 21 pairs with the ContentInfo accessors and the toString branch.
        kind = 21
        delegate = info
    }

    override fun provide(): ResultHolder {
        throw NullPointerException()
    }

    companion object {
        /**
         * Volatile, so the unlocked read in getInstance sees an instance that was fully built
         * under LOCK.
         */
        @JvmField
        @Volatile
        var instance: TypedWrapper? = null

        @JvmField
        val LOCK = Any()

        /**
         * Built with kind 2, so its delegate is null.
         */
        @JvmField
        val EMPTY = TypedWrapper(2)

        @JvmField
        val FALLBACK_FACTORY = ProtoInfoFactory(1)

        @JvmStatic
        fun ofCallback(config: ConfigSource): TypedWrapper {
            // The kind 18 wrapper holds a fresh listener set, and a BoundListener linking it to
            // config is registered before the wrapper is returned.
            val wrapper = TypedWrapper(18)
            config.addListener(BoundListener(wrapper, 2, config))
            return wrapper
        }

        @JvmStatic
        fun getInstance(): TypedWrapper {
            // The outer check skips locking once the instance is set; the inner check under LOCK
            // keeps two threads from each creating one.
            if (instance == null) {
                synchronized(LOCK) {
                    if (instance == null) {
                        instance = TypedWrapper(1)
                    }
                }
            }
            val current = instance
            Checks.requireNonNull(current)
            return current!!
        }
    }
}
