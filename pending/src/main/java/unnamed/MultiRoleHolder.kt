/*
 * Bundles many unrelated roles into one class, using two untyped slots, primary and secondary,
 * whose contents depend on the integer kind that each constructor sets. Each method casts the
 * slots to the types its role needs, so a method only works on an instance built by the matching
 * constructor. The roles cover lazy session factories, a preference DAO over a WorkManager
 * database, closed-caption track setup and caption byte routing, a camera manager wrapper, and an
 * image reader that tags frames. They also cover a lazy view-binding property, a per-class
 * serializer cache, ad and service-connection callbacks, a settings reader and a bit-grid pattern
 * search. The only shared state is the two slots, and some methods write back into secondary:
 * getValue caches a value there and wrapImage clears it.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Binder
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Handler
import android.os.RemoteException
import android.util.ArrayMap
import android.util.Pair
import android.util.Size
import android.view.Surface

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.Preference

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterscrollerAd
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.zxing.NotFoundException
import com.dorsaza.tanuki.R
import com.yandex.pay.base.core.models.config.BaseConfig

import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

// Shared holder: the meaning of primary and secondary depends on kind.
open class MultiRoleHolder : GservicesReader , GservicesSource , ParametrizedCache , Provider , BindingProperty , ImageReaderHandle , ServiceConnectionCallbacks , MediationAdLoadCallback<MediationInterscrollerAd, Any> , SessionSource , HtmlLoadListener {

    /**
     * Selects the role. Among the methods only get() branches on it, so calling a method meant for
     * another role ends in a ClassCastException from its cast.
     */
    @JvmField var kind = 0

    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null

    /**
     * Sets only kind and leaves both slots null; flag is not stored.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(primary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
    }

    constructor(secondary: Any?, kind: Int, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * flag is not stored; only the two slots and kind are kept.
     */
    constructor(primary: Any?, secondary: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 23 sets up closed captions. secondary gets one null slot per format, which
     * initCaptionTracks fills and readCcData later reads, so initCaptionTracks has to run first.
     */
    constructor(formats: List<*>) {
        kind = 23
        primary = formats
        secondary = arrayOfNulls<TrackSink>(formats.size)
    }

    /**
     * The argument becomes kind. For 8, two parallel lists are filled by addEntry. For 13, an
     * empty atomic reference and a zero counter. For 20, a 16-slot reference table and a reference
     * queue. Any other value leaves both slots null.
     */
    constructor(size: Int) {
        kind = size
        when(size) {
            8 -> {
                primary = ArrayList<Any>()
                secondary = ArrayList<Any>()
            }
            13 -> {
                primary = AtomicReference<Any>()
                secondary = IntHolder(0)
            }
            20 -> {
                primary = ReferenceTable(arrayOfNulls<Reference<*>?>(16))
                secondary = ReferenceQueue<Any>()
            }
            else -> {
                primary = null
                secondary = null
            }
        }
    }

    /**
     * Kind 18 keeps Resources and a package name for getStringResource. Every other kind keeps the
     * context and registers a settings observer.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            18 -> {
                Checks.checkNotNull(context)
                val resources = context.resources
                primary = resources
                // The package is taken from a resource id in this app's R, so getStringResource
                // looks names up in the package that owns that resource.
                secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
            }
            else -> {
                primary = context
                val observer = SettingsObserver(null)
                secondary = observer
                // Passing true also delivers changes to URIs below the settings URI.
                context.contentResolver.registerContentObserver(SettingsUris.CONTENT_URI, true, observer)
            }
        }
    }

    /**
     * Kind 15 is a preference DAO. The insert adapter in secondary is bound to the same database
     * held in primary.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 15
        primary = database
        secondary = EntityInsertAdapter(database, 5)
    }

    /**
     * Kind 12 is a lazy view binding. onViewDestroyed is not stored, and secondary stays null
     * until the first getValue.
     */
    constructor(onViewDestroyed: Function1<Any?, Any?>, viewBinder: Function1<Any?, Any?>) {
        kind = 12
        primary = viewBinder
    }

    /**
     * Delegates with a no-op destroy callback.
     */
    constructor(viewBinder: Function1<Any?, Any?>) : this(NoOpCallbacks.ON_VIEW_DESTROYED, viewBinder)

    constructor(context: Context, params: CameraManagerParams) {
        kind = 4
        // The cast is nullable, so primary can hold null if the service lookup returns none.
        primary = context.getSystemService("camera") as CameraManager?
        secondary = params
    }

    /**
     * Kind 5 is a serializer cache. compute runs only on a cache miss in getOrCompute.
     */
    constructor(compute: Function2<Any?, Any?, Any?>) {
        kind = 5
        primary = compute
        secondary = ClassValueCache()
    }

    /**
     * Kind 1 keeps the raw source in secondary and an adapter wrapping that same source in
     * primary.
     */
    constructor(source: BaseSource) {
        kind = 1
        secondary = source
        primary = SourceAdapter(source)
    }

    companion object {
        @JvmField var sharedInstanceE: MultiRoleHolder? = null
        @JvmField var sharedInstanceD: MultiRoleHolder? = null
        @JvmField var sharedInstanceF: MultiRoleHolder? = null
        @JvmField var sharedInstanceG: MultiRoleHolder? = null
    }

    // The object built depends on kind.
    override fun get(): Any? {
        // Kind 10 builds a component from two providers. Kind 16 expects secondary to be another
        // holder whose get() returns that component, such as a kind-10 one. Every other kind falls
        // through to the config branch, whose casts fail unless primary and secondary hold a
        // config holder and a session-id provider.
        when(kind) {
            10 -> {
                val h = (primary as Provider).get() as ClientDependency?
                val vp = (secondary as InstanceProvider).get() as SessionParams?
                return SessionComponent(h, vp)
            }
            16 -> {
                val qs = (primary as InstanceProvider).get() as ServiceDependency?
                val component = (secondary as MultiRoleHolder).get() as SessionComponent?
                return SessionService(qs, component)
            }
            else -> {
                val config = (primary as ConfigHolder).config as BaseConfig
                val sessionId = (secondary as InstanceProvider).get() as SessionId
                val sessionIdValue = sessionId.value
                val serviceKey = ServiceKey(config.e0().a.a)
                // Only PROD maps to the production SDK environment; any other value selects
                // SANDBOX.
                val mo2 = when (config.K()) {
                    PayEnvironment.PROD -> SdkEnvironment.PROD
                    else -> SdkEnvironment.SANDBOX
                }
                return SessionParams(sessionIdValue, serviceKey, mo2)
            }
        }
    }

    /**
     * Runs a one-parameter query and reads only the first row. It returns null both when no row
     * matches and when long_value is NULL. A tracing span is opened only if a hub exists, and it
     * is finished in the finally block.
     */
    fun getLongValue(id: String): Long? {
        val hub = io.sentry.U0.c()
        var retVal : Long? = null
        val span = hub?.v("db.sql.room", "androidx.work.impl.model.PreferenceDao")
        // The statement comes from a shared pool with one bind slot, so it must be released after
        // use, which the finally block does.
        val _sql = RoomSQLiteQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        var _argIndex = 1
        _sql.bindString(_argIndex, id)
        val database: RoomDatabaseBase = primary as WorkDatabase_Impl
        // Called before querying so that a blocking read does not run inside a suspending
        // transaction on this thread.
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = QueryUtil.query(database, _sql)
        try {
            if (_cursor.moveToFirst()) {
                val _tmp: Long?
                if (_cursor.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getLong(0)
                }
                retVal = _tmp
            }
        } finally {
            // Runs even if reading throws: it closes the cursor, then finishes the span, then
            // returns the statement to the pool.
            _cursor.close()
            span?.k()
            _sql.release()
        }
        return retVal
    }

    /**
     * Wraps the insert in a transaction. setTransactionSuccessful is reached only if insert does
     * not throw, so endTransaction otherwise rolls the insert back. The span is marked OK only on
     * success but is always finished.
     */
    fun insertPreference(preference: Preference) {
        val hub = io.sentry.U0.c()
        val span = hub?.v("db.sql.room", "androidx.work.impl.model.PreferenceDao")
        val database: RoomDatabaseBase = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (secondary as EntityInsertAdapter).insert(preference)
            database.setTransactionSuccessful()
            span?.b(io.sentry.T1.OK)
        } finally {
            database.endTransaction()
            span?.k()
        }
    }

    fun readCcData(l: Long, cu: ParsableBytes) {
        // The header takes two 4-byte ints plus one byte, so at least 9 bytes are needed. For
        // example, with 8 bytes left, nothing is read and the call returns silently.
        if(cu.bytesLeft() < 9) { return }
        val cc1 = cu.readInt()
        val cc2 = cu.readInt()
        val cc3 = cu.readUnsignedByte()

        // user data start code, "GA94" identifier and closed caption type code
        if (cc1 == 434 && cc2 == 1195456820 && cc3 == 3) {
            // If the header does not match, its 9 bytes are still consumed and nothing is output.
            // On a match, the payload goes to the sinks that initCaptionTracks stored.
            val ots = secondary as Array<TrackSink>
            CaptionUtil.consumeCcData(l, cu, ots)
        }
    }

    /**
     * Maps the string form of each function id to this group. An id already present is
     * overwritten, so the last group indexed wins in resolveRequest.
     */
    fun indexRequests(vy: FunctionGroup) {
        val ids = vy.functionIds as ArrayList<FunctionId>
        ids.forEach { it ->
            val r = it.toString()
            (primary as HashMap<String, FunctionGroup>).put(r, vy)
        }
    }

    fun initCaptionTracks(ti: TrackProvider, uv: TrackIdGenerator) {
        for (i in (secondary as Array<TrackSink?>).indices) {
            // A new id per slot gives each caption track its own track id. ensureInitialized must
            // run before trackId and formatId are read.
            uv.generateNewId()
            uv.ensureInitialized()
            val ot: TrackSink = ti.track(uv.trackId, 3)

            val format = (primary as List<TrackFormat>).get(i)
            val mimeType = format.mimeType

            // The track has already been created when this throws IllegalArgumentException, so a
            // bad format leaves that track without a format.
            require(mimeType == "application/cea-608" || mimeType == "application/cea-708") { "Invalid closed caption mime type provided: $mimeType" }
            val qt = TrackFormatBuilder()
            uv.ensureInitialized()
            // The new format copies only selection flags, language, accessibility channel and
            // initialization data from the source format, and takes its id from the generator.
            qt.id = uv.formatId as String?
            qt.mimeType = mimeType
            qt.selectionFlags = format.selectionFlags
            qt.language = format.language
            qt.accessibilityChannel = format.accessibilityChannel
            qt.initializationData = format.initializationData

            ot.format(TrackFormat(qt))
            (secondary as Array<TrackSink?>)[i] = ot
        }
    }

    override fun getValue(thisRef: Any, property: PropertyRef): Any? {
        // Lazily caches the binder result in secondary. Later calls return it whatever thisRef is.
        // If the binder returns null, it is invoked again on the next call.
        var primaryFactory = secondary as BindingValue?
        if(primaryFactory == null) {
            primaryFactory = (primary as Function1<Any, Any?>).invoke(thisRef) as BindingValue?
            this.secondary = primaryFactory
        }

        return primaryFactory
    }

    override fun getOrCompute(key: ClassKey, types: ArrayList<*>): Any? {
        // Works as a two-level cache: a soft entry per class, then a map keyed by the converted
        // type-argument list. If the soft reference was cleared, getOrSetWithLock installs a new
        // cache made by EntryFactory.
        val value = (secondary as ClassValueCache).get(ClassMapping.javaClassOf(key)) as SoftEntry
        val cached = value.reference.get()
        val cache = (cached ?: value.getOrSetWithLock(EntryFactory(1))) as SerializerCache

        val convertedTypes = (types as ArrayList<TypeArgument>).map { TypeArgumentKey(it) }
        val result = cache.entries.getOrPut(convertedTypes) {
            // A throwing compute is stored as a failure outcome. A later call with the same key
            // returns that failure without recomputing.
            val computedResult: Any? = try {
                (primary as Function2<Any?, Any?, Any?>).invoke(key, types) as Serializer?
            } catch (e: Throwable) {
                Outcomes.failure(e)
            }
            Outcome(computedResult)
        }

        return (result as Outcome).value
    }

    /**
     * For a null ad, it reports an error to the remote callback and returns null. Otherwise it
     * delivers a wrapped ad and returns a callback bound to secondary. A RemoteException is only
     * logged, so the method still returns normally.
     */
    override fun onSuccess(p0: MediationInterscrollerAd?): Any? {
        val callback = primary as RemoteAdCallback
        val responseData: Any?
        if (p0 == null) {
            AdsLog.logMessage("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
            responseData = null
            try {
                callback.reportError("Adapter returned null.")
            } catch (e: RemoteException) {
                AdsLog.logException("", e)
            }
        } else {
            try {
                callback.deliverAd(InterscrollerAdWrapper(p0))
            } catch (e: RemoteException) {
                AdsLog.logException("", e)
            }
            responseData = InterscrollerAdCallback(secondary as MediationAdapterHost?, 1)
        }
        return responseData
    }

    fun unregisterAvailability(callback: CameraManager.AvailabilityCallback?) {
        val key = if (callback != null) {
            val params = secondary as CameraManagerParams
            // Removal is done under the map's lock, which registerAvailability also holds for its
            // check-and-put.
            synchronized(params.callbackMap as HashMap<Any?, Any?>) {
                (params.callbackMap as HashMap<Any?, Any?>).remove(callback) as AvailabilityCallbackWrapper?
            }
        } else null
        key?.let {
            // The wrapper is marked disabled under its own lock before CameraManager unregisters
            // it. For a null or unknown callback, key stays null.
            synchronized(it.lock) { it.disabled = true }
        }
        return (primary as CameraManager).unregisterAvailabilityCallback(key)
    }

    fun getStringResource(pkg: String): String? {
        val pkgName = secondary as String?
        val resources = primary as Resources
        // getIdentifier returns 0 when no string with that name exists, which is mapped to null.
        // For example, a missing name gives 0 and then null, instead of an exception.
        val identifier = resources.getIdentifier(pkg, "string", pkgName)
        return if (identifier == 0) null else resources.getString(identifier)
    }

    @Throws(CameraAccessExceptionCompat::class)
    fun getPhysicalCameraIds(): Set<*> {
        // Returns an empty set without querying the camera service.
        return Collections.emptySet<Any>()
    }

    override fun createSession(): RemoteSession {
        val u = (primary as SessionConfig)
        // The inner session is created first. It is then wrapped together with the config's
        // context, label and mode and a task adapter built from the config.
        val session = (secondary as SessionSource).createSession()
        val task = TaskAdapter(u, 29)
        return WrappedSession(u.context, session, u.label, u.mode, u, task)
    }

    @Throws(CameraAccessExceptionCompat::class)
    fun openCamera2(cameraId: String, p: CameraExecutor, callback: CameraDevice.StateCallback) {
        val hx1 = StateCallbackWrapper(p, callback)
        val params = secondary as CameraManagerParams
        try {
            return (primary as CameraManager).openCamera(cameraId, hx1, params.handler as Handler?)
        } catch (e: CameraAccessException) {
            throw CameraAccessExceptionCompat(e)
        }
    }

    @Throws(CameraAccessExceptionCompat::class)
    fun getCameraCharacteristics2(cameraId: String): CameraCharacteristics {
        try {
            // Converts a CameraAccessException the same way as openCamera2.
            return (primary as CameraManager).getCameraCharacteristics(cameraId)
        } catch (e: CameraAccessException) {
            throw CameraAccessExceptionCompat(e)
        }
    }

    override fun acquireImage(): CapturedImage? {
        // A null image from the reader gives null. Otherwise wrapImage needs a pending request in
        // secondary.
        return wrapImage((primary as BaseImageReader).acquireImage())
    }

    override fun acquireLatestImage(): CapturedImage? {
        return wrapImage((primary as BaseImageReader).acquireLatestImage())
    }

    override fun close() {
        // This and the getters below delegate straight to the reader in primary.
        return (primary as BaseImageReader).close()
    }

    override fun getSurface(): Surface? {
        return (primary as BaseImageReader).getSurface()
    }

    override fun getWidth(): Int {
        return (primary as BaseImageReader).getWidth()
    }

    override fun getHeight(): Int {
        return (primary as BaseImageReader).getHeight()
    }

    override fun getImageFormat(): Int {
        return (primary as BaseImageReader).getImageFormat()
    }

    override fun getPlaneCount(): Int {
        return (primary as BaseImageReader).getPlaneCount()
    }

    override fun flush() {
        return (primary as BaseImageReader).flush()
    }

    override fun setListener(listener : ImageAvailableListener, executor: Executor) {
        // The listener is wrapped in an adapter holding this holder, not passed to the reader
        // directly.
        return (primary as BaseImageReader).setListener(ListenerAdapter(this@MultiRoleHolder, 20, listener), executor)
    }

    fun registerAvailability(cameraId: CameraExecutor, listener: AvailabilityListener) {
        val executor = secondary as CameraManagerParams
        val callbacks = executor.callbackMap as HashMap<AvailabilityListener, AvailabilityCallbackWrapper>
        // The check-and-put runs under the map lock, so registering one listener twice reuses the
        // same wrapper instead of adding a second callback.
        val handler = (synchronized(callbacks) {
            val handler = callbacks.get(listener)
            if (handler == null) {
                val aw = AvailabilityCallbackWrapper(cameraId, listener)
                callbacks.put(listener, aw)
                aw
            } else handler
        })
        return (primary as CameraManager).registerAvailabilityCallback(handler, executor.handler as Handler?)
    }

    fun wrapImage(image: CapturedImage?): SettableImage? {
        if (image == null) {
            return null
        }
        // Throws if no pending request was set.
        StateChecks.checkState((secondary as PendingRequest?) != null, "Pending request should not be null")
        val pendingCapture = secondary as PendingRequest
        // captureIds.get(0) throws if the request has no capture ids. The image is tagged with a
        // single entry mapping tagKey to that first id.
        val pair = Pair<Any?, Any?>(pendingCapture.tagKey, pendingCapture.captureIds.get(0))
        val defaultTags = CaptureTags.DEFAULT
        val arrayMap = ArrayMap<String?, Any?>()
        arrayMap.put(pair.first as String?, pair.second)
        val imageInfo = CaptureTags(arrayMap)
        // Clearing the request means it tags exactly one image. A second image that arrives before
        // a new request is set fails the state check.
        secondary = null
        return SettableImage(image, Size(image.getWidth(), image.getHeight()), ImageInfoAdapter(ImageInfoData(null, imageInfo, image.getImageInfo().getTimestamp())))
    }

    fun resolveRequest(j: Scope, hx1: Expression): Expression {
        Validation.requireScope(j)
        if(hx1 is FunctionCall) {
            val i = hx1
            val by = i.arguments
            val name = i.name
            // The group indexed under the call's name is used if present, otherwise the fallback
            // group in secondary. If that fallback is null, the !! throws.
            val pair = if((primary as HashMap<String, FunctionGroup>).containsKey(name)) (primary as HashMap<String, FunctionGroup>).get(name) else (secondary as FunctionGroup)
            return pair!!.evaluate(name , j, by)
        }
        // Expressions other than function calls are returned unchanged.
        return hx1
    }

    override fun onHtmlLoaded(z: Boolean) {
        val bridge = primary as HtmlAdBridge
        val map = HashMap<String, String?>()
        map.put("messageType", "htmlLoaded")
        // The id is null if secondary has no "id" entry; z is not used.
        map.put("id", (secondary as Map<*, *>).get("id") as String?)
        return bridge.messenger.send(map)
    }

    override fun onFailure(s: String) {
        // Wraps the message with code 0 and domain "undefined" before reporting it.
        val error = AdError(0, s, "undefined")
        return onFailure(error)
    }

    override fun onFailure(p0: AdError?) {
        try {
            (primary as RemoteAdCallback).reportFailure((p0!!).zza())
        } catch (e: RemoteException) {
            AdsLog.logException("", e)
        }
    }

    override fun onConnected(bundle: Bundle?) {
        try {
            (primary as ServiceFuture).setResult(((secondary as ClientHolder).client as ServiceClient).getService() as RemoteService?)
        } catch (e: DeadObjectException) {
            (primary as ServiceFuture).setException(e)
        }
    }

    override fun onConnectionSuspended(i: Int) {
        // Fails the future; the suspension cause code goes into the message.
        val e = RuntimeException(TextFormat.join(i, "onConnectionSuspended: "))
        (primary as ServiceFuture).setException(e)
    }

    /**
     * Adding to both lists keeps them the same length, so index i pairs an array with its message.
     */
    fun addEntry(param: IntArray, msg: String) {
        (primary as ArrayList<IntArray>).add(param)
        (secondary as ArrayList<String>).add(msg)
    }

    fun logEvent(str1: String, str2: String, bundle: Bundle?, l: Long) {
        try {
            (primary as EventInterceptorRemote).interceptEvent(str1, str2, bundle, l)

        } catch (e: RemoteException) {
            // The failure is logged only when an instance is present; otherwise it is dropped
            // silently.
            val scion = (secondary as AppMeasurementDynamiteService).a
            if (scion != null) {
                val logger = scion.logger
                ScionInstance.checkInitialized(logger)
                logger.channel.log(e, "Event interceptor threw exception")
            }

        }
    }

    // Scans rows outward from the middle of the search area.
    @Throws(NotFoundException::class)
    fun findFinderPattern(i: Int, i1: Int, f1: Float, f2: Float): PatternMatch {
        // The window is f1*f2 pixels on each side of (i, i1), clipped to the image. For example,
        // with f1=2, f2=15 and i=20 on a wide image, range is 30, the left edge is max(0,-10)=0
        // and the width is 50. A width or height under 3*f1=6 throws.
        val range = (f2 * f1).toInt()
        val max2 = Math.max(0, i - range)
        val image = primary as BitGrid
        val i3 = Math.min(image.width - 1, i + range) - max2
        val minSize = 3.0f * f1
        if (i3 < minSize) {
            throw NotFoundException.c
        }
        val max4 = Math.max(0, i1 - range)
        val min3 = Math.min(image.height - 1, i1 + range) - max4
        if (min3 < minSize) {
            throw NotFoundException.c
        }
        val u = PatternScanner(
            (primary as BitGrid),
            max2,
            max4,
            i3,
            min3,
            f1,
            (secondary as PointCallback?)
        )
        val middleRow = u.height / 2 + u.startY
        // Maps the step to a row: 0 gives middle, 1 gives middle-1, 2 gives middle+1, 3 gives
        // middle-2, and so on.
        val func: (Int) -> Int = { i6 ->
            val i7 = (i6 + 1) / 2
            if (((i6 and 1) == 0)) middleRow + i7 else middleRow - i7
        }
        // Run lengths for white, black, white. Leading white is skipped, so the first black pixel
        // moves state 0 to state 1.
        val array = IntArray(3)
        for (i4 in 0 until u.height) {
            val cr = func(i4)
            val i5 = u.width
            val i6 = i5 + u.startX
            array[0] = 0
            array[1] = 0
            array[2] = 0
            var j = u.startX
            while (j < i6 && !u.image.isSet(j, cr)) {
                j++
            }
            var i7 = 0
            loop@ while (j < i6) {
                val a = (u.image.isSet(j, cr))
                if (a) {
                    if(i7 == 1) {
                        array[1]++
                    }else {
                        if(i7 == 2) {
                            if(u.foundPatternCross(array)) {
                                val b = u.handlePossibleCenter(cr, j, array)
                                if(b != null) return b
                            }
                            // The triple was not accepted, so the window slides. The trailing
                            // white becomes the leading white, and this black pixel starts a new
                            // black run. For example, [2,2,2] becomes [2,1,0] in state 1.
                            array[0] = array[2]
                            array[1] = 1
                            i7 = 1
                            array[2] = 0
                            j++
                            continue@loop
                        }else {
                            ++i7
                            array[i7]++
                        }
                    }
                } else {
                    if(i7 == 1) {
                        ++i7
                    }
                    array[i7]++
                }
                j++
            }
            // Checks the last triple at the end of the row, using the right edge as its position.
            if(u.foundPatternCross(array)) {
                val b = u.handlePossibleCenter(cr, i6, array)
                if(b != null) return b
            }
        }
        // If no candidate was confirmed during the scan, it falls back to the first stored
        // candidate.
        if(u.possibleCenters.isEmpty()) throw NotFoundException.c else return u.possibleCenters.get(0) as PatternMatch
    }

    fun calculateModuleSize(f1: PatternPoint, f2: PatternPoint): Float {
        val x1 = f1.x.toInt()
        val y1 = f1.y.toInt()
        val x2 = f2.x.toInt()
        val y2 = f2.y.toInt()
        // Measures the run from each point toward the other. Each one-way value is treated as 7
        // modules. For example, 28 and 30 give 58/14, about 4.14. If only one value is NaN, the
        // other is divided by 7; if both are NaN, the result is NaN.
        val moduleSizeOneWay = calculateModuleSizeOneWay(x1, y1, x2, y2)
        val moduleSizeOneWay2 = calculateModuleSizeOneWay(f2.x.toInt(), y2, f1.x.toInt(), y1)
        if (moduleSizeOneWay.isNaN()) {
            return moduleSizeOneWay2 / 7.0f
        }
        if (moduleSizeOneWay2.isNaN()) {
            return moduleSizeOneWay / 7.0f
        }
        return (moduleSizeOneWay + moduleSizeOneWay2) / 14.0f
    }

    override fun getGservice(key: String): Any? {
        val context = primary as Context?
        return if (context != null && ContextState.isReady(context)) {
            try {
                val callable = GservicesQuery(3).apply {
                    this.owner = this@MultiRoleHolder
                    this.key = key
                }
                try {
                    callable.execute() as String?
                } catch (e: SecurityException) {
                    // The query is retried once with the caller's identity cleared, and the
                    // identity is restored in finally. A second SecurityException falls to the
                    // outer catch and gives null.
                    val clearCallingIdentity = Binder.clearCallingIdentity()
                    try {
                        callable.execute() as String?
                    } finally {
                        Binder.restoreCallingIdentity(clearCallingIdentity)
                    }
                }
            } catch (e2: IllegalStateException) {
                io.sentry.config.a.l("GservicesLoader", "Unable to read GServices for: $key", e2)
                null
            } catch (e3: SecurityException) {
                io.sentry.config.a.l("GservicesLoader", "Unable to read GServices for: $key", e3)
                null
            } catch (e4: NullPointerException) {
                io.sentry.config.a.l("GservicesLoader", "Unable to read GServices for: $key", e4)
                null
            }
        } else null
    }

    // Walks the line from (i1, i2) towards (i3, i4) and measures the first black-white-black run.
    fun sizeOfBlackWhiteBlackRun(i1: Int, i2: Int, i3: Int, i4: Int): Float {
        // For steep lines the coordinates are swapped, so the loop always steps along the longer
        // axis and moves the shorter one by an error term.
        val abs = Math.abs(i4 - i2) > Math.abs(i3 - i1)
        var f1 = i1
        var f3 = i2
        var f4 = i3
        var f5 = i4
        if (abs) {
            f1 = i2
            f3 = i1
            f4 = i4
            f5 = i3
        }
        var i5 = Math.abs(f4 - f1)
        var i6 = Math.abs(f5 - f3)
        // The error starts at minus half the major length, so the minor axis steps at the
        // midpoints.
        var i7 = (-i5) / 2
        var i8 = -1
        var bool = f1 < f4
        var i9 = if ((bool)) 1 else -1
        if(f3 < f5) i8 = 1
        // The loop ends one step past the target along the major axis.
        val i: Int = f4 + i9
        var a = f3
        var i11 = 0
        var c = f1
        while(c != i) {
            var n = if(abs) a else c
            var a2 = if(abs) c else a
            // State 0 waits for white, state 1 waits for black, and state 2 waits for white again.
            // That last white ends the run and returns the distance from the start.
            if((i11 == 1) == (primary as BitGrid).isSet(n , a2)) {
                if(i11 == 2) {
                return GeometryUtil.distance(c, a, f1, f3)
                } else {
                    ++i11
                }
            }
            i7 += i6
            if(i7 > 0) {
                // Stops if the minor axis has already reached its end.
                if(a == f5) break
                a += i8
                i7 -= i5
            }
            c += i9
        }
        // Reaching the end while in the second black run counts the full length to the end point.
        // Stopping in any other state gives NaN.
        return if(i11 == 2) GeometryUtil.distance(i, f5, f1, f3) else Float.NaN
    }

    fun calculateModuleSizeOneWay(i1: Int, i2: Int, i3: Int, i4: Int): Float {
        val h = sizeOfBlackWhiteBlackRun(i1, i2, i3, i4)
        var i5 = i1
        var i6 = i2
        // Mirrors the target through the start point and clips it to the image, scaling the other
        // axis so the direction is kept. For example, i1=10 and i3=40 give -20, which is clipped
        // to 0 with a factor of 10/30. With i2=50 and i4=80, y becomes 50-30/3=40.
        var dimension = i1 - (i3 - i1)
        var f1 = 1.0f
        if (dimension < 0) {
            f1 = i1.toFloat() / (i1 - dimension)
            dimension = 0
        } else if (dimension >= (primary as BitGrid).width) {
            f1 = ((primary as BitGrid).width - 1 - i5).toFloat() / (dimension - i5)
            dimension = (primary as BitGrid).width - 1
        }

        var i7 = (i2 - (i4 - i2) * f1).toInt()
        var dimension2 = 1.0f
        if (i7 < 0) {
            dimension2 = i6.toFloat() / (i6 - i7)
            i7 = 0
        } else if (i7 >= (primary as BitGrid).height) {
            dimension2 = ((primary as BitGrid).height - 1 - i6).toFloat() /  (i7 - i6)
            i7 = (primary as BitGrid).height - 1
        }
        // x is scaled again by the y clipping factor, so both clips shrink the same line.
        val h2 = sizeOfBlackWhiteBlackRun(i1, i2, (i1 + (dimension - i1) * dimension2).toInt(), i7)
        // The start pixel is counted in both directions, so 1 is subtracted.
        return (h + h2) - 1.0f
    }

}
