/*
 * Routes many callback interfaces through one object whose target field holds the collaborator for
 * the role it was built for, such as a LocationManager, SharedPreferences, a WebView or an
 * activity tracker. Each callback casts target to the type it needs and forwards to it or updates
 * it. Only the callbacks matching what target holds work; others throw on the cast, as do most
 * calls after the no-argument constructor leaves target null.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.view.View
import android.webkit.WebView
import androidx.camera.core.ProcessingException
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.h5.OnH5AdsEventListener
import com.google.android.gms.ads.internal.client.zzq
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.tasks.Task
import com.google.android.material.behavior.SwipeDismissBehavior
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.entity.activity.ActivityRecognitionResult
import com.huawei.location.base.activity.callback.ARCallback
import org.json.JSONArray
import ru.webim.android.sdk.impl.HistorySinceCallback
import ru.webim.android.sdk.impl.backend.AuthData
import ru.webim.android.sdk.impl.backend.SessionParamsListener
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class CallbackAdapter : Listener, EventHandler, ErrorReporter, EngineSessionCallback, TypeHelper, ViewCommand, HistorySinceCallback, SessionParamsListener, ARCallback, ConnectionFailureListener, TaskContinuation, EventLogger, OnH5AdsEventListener, FutureCallbackCompat, SignalCallbacks, ItemProvider, OutputCallback {

    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * templateId is not stored; only logger becomes the target.
     */
    constructor(logger: ErrorReporter, templateId: String) {
        this.target = logger
    }

    /**
     * dependency and module are built once through CachedProviders and shared by the composite
     * factory and by the AdRequestFactory that becomes the target.
     */
    constructor(component: AdsComponent, context: Context, adUnitId: String, adSize: zzq) {
        val contextInstance = ValueFactory.of(context)
        val sizeInstance = ValueFactory.of(adSize)
        val adUnitInstance = ValueFactory.of(adUnitId)
        val core = component.coreProvider
        val dependency = CachedProviders.cached(DependencyFactory(core, 26))
        val module = CachedProviders.cached(ModuleFactory(component.configProvider, 5))
        val composite = CachedProviders.cached(CompositeFactory(contextInstance as Any, component.executorProvider, component.factoryProvider as ProviderFactory, dependency, module, 12))
        this.target = CachedProviders.cached(AdRequestFactory(contextInstance, sizeInstance, adUnitInstance, composite, dependency, module, component.contextProvider))
    }

    /**
     * 24 gives an AtomicBoolean starting false; any other kind gives an empty JSONArray, the only
     * case getArray accepts.
     */
    constructor(kind: Int) {
        this.target = if (kind == 24) AtomicBoolean(false) else JSONArray()
    }

    constructor()

    companion object {
        @JvmField var sharedInstance: CallbackAdapter? = null
    }

    /**
     * Stores the descriptor before resuming every queued PendingCall in list order, then empties
     * the queue and clears activeCall.
     */
    fun resetPending(descriptor: ApiDescriptor) {
        val registry = target as VariableRegistry
        registry.descriptor = descriptor
        val iterator = (registry.pending as LinkedList<*>).iterator()
        while (iterator.hasNext()) {
            (iterator.next() as PendingCall).resume()
        }
        (registry.pending as LinkedList<*>).clear()
        registry.activeCall = null
    }

    override fun handleEvent(event: StateEvent) {
        val state = (target as ConnectionOwner).state
        var request: PendingRequest? = null
        // waiting is cleared and the request read together under the state lock, while delivery
        // runs after the lock is released; a null request delivers nothing.
        synchronized(state) {
            state.waiting = false
            request = (state.holder as RequestHolder).request as PendingRequest?
        }
        request?.let { pending ->
            (state.sender as RequestSender).deliver(pending, 2441)
        }
    }

    /**
     * Registers listener through reflection on the platform android.location.LocationRequest, with
     * callbacks on the main looper; reflection failures are not caught and reach the caller.
     */
    fun requestLocationByNative(listener: LocationListener, request: LocationRequest, provider: String, minTime: Long, minDistance: Float) {
        LocationLog.info("NativeNetworkProvider", "requestLocationByNative begin: " + request.toString())
        val invokeArgs = arrayOfNulls<Any>(3)
        val updateParamTypes = arrayOfNulls<Class<*>>(3)
        val requestClass = Class.forName("android.location.LocationRequest")
        updateParamTypes[0] = requestClass
        updateParamTypes[1] = LocationListener::class.java
        updateParamTypes[2] = Looper::class.java
        val requestInstance = requestClass.newInstance()
        val expireParamTypes = arrayOfNulls<Class<*>>(1)
        val fastestParamTypes = arrayOfNulls<Class<*>>(1)
        val createParamTypes = arrayOfNulls<Class<*>>(4)
        createParamTypes[0] = String::class.java
        val longType = java.lang.Long.TYPE
        createParamTypes[1] = longType
        createParamTypes[2] = java.lang.Float.TYPE
        createParamTypes[3] = java.lang.Boolean.TYPE
        fastestParamTypes[0] = longType
        val createMethod = requestClass.getMethod("createFromDeprecatedProvider", *createParamTypes)
        expireParamTypes[0] = longType
        val fastestIntervalMethod = requestClass.getMethod("setFastestInterval", *fastestParamTypes)
        val expireAtMethod = requestClass.getMethod("setExpireAt", *expireParamTypes)
        val qualityParamTypes = arrayOfNulls<Class<*>>(1)
        val numUpdatesParamTypes = arrayOfNulls<Class<*>>(1)
        qualityParamTypes[0] = Integer.TYPE
        numUpdatesParamTypes[0] = qualityParamTypes[0]
        val numUpdatesMethod = requestClass.getMethod("setNumUpdates", *numUpdatesParamTypes)
        // Each call's return value is the receiver of the next, so the chain relies on every
        // setter returning the request: createFromDeprecatedProvider, setExpireAt, setNumUpdates,
        // setFastestInterval, setProvider, then setQuality below.
        val configured = requestClass.getMethod("setProvider", String::class.java).invoke(fastestIntervalMethod.invoke(numUpdatesMethod.invoke(expireAtMethod.invoke(createMethod.invoke(requestInstance, provider, minTime, minDistance, java.lang.Boolean.FALSE), request.expirationTime), request.numUpdates), request.fastestInterval), provider)
        invokeArgs[0] = requestClass.getMethod("setQuality", *qualityParamTypes).invoke(configured, request.priority)
        invokeArgs[1] = listener
        val requestUpdatesMethod = LocationManager::class.java.getMethod("requestLocationUpdates", *updateParamTypes)
        invokeArgs[2] = Looper.getMainLooper()
        requestUpdatesMethod.invoke(target as LocationManager, *invokeArgs)
    }

    /**
     * Exceptions are swallowed: SecurityException and IllegalArgumentException get their own log
     * message and any other exception the generic one; success returns before logging.
     */
    fun requestLocationByApi(provider: String, minTime: Long, minDistance: Float, listener: LocationListener) {
        LocationLog.info("NativeNetworkProvider", "requestLocationByAPI: provider: $provider, minTime: $minTime, minDistance: $minDistance")
        var message = "deratedRequest other exception"
        try {
            (target as LocationManager).requestLocationUpdates(provider, minTime, minDistance, listener, Looper.getMainLooper())
            return
        } catch (e: SecurityException) {
            message = "deratedRequest SecurityException"
        } catch (e: IllegalArgumentException) {
            message = "deratedRequest IllegalArgumentException"
        } catch (e: Exception) {
        }
        LocationLog.error("LocationManagerAdapter", message)
    }

    /**
     * If behavior.v(view) is false, returns false and leaves the view alone; otherwise slides it a
     * full width sideways, hides it and notifies behavior.b when that is non-null.
     */
    override fun dismissView(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (!behavior.v(view)) {
            return false
        }
        val viewMap = ViewHelpers.viewMap
        val rtl = view.layoutDirection == 1
        val direction = behavior.e
        // behavior.e 0 gives +1 left-to-right and -1 right-to-left, 1 gives the reverse, and
        // anything else +1; example: width 300, e 0 and layoutDirection 1 (RTL) give an offset of
        // -300.
        val sign = if (direction == 0) {
            if (rtl) -1 else 1
        } else if (direction == 1) {
            if (rtl) 1 else -1
        } else {
            1
        }
        view.offsetLeftAndRight(view.width * sign)
        view.alpha = 0.0f
        behavior.b?.onDismiss(view)
        return true
    }

    override fun getArray(): Any {
        return target as JSONArray
    }

    override fun onError(e: Exception) {
        (target as ErrorReporter).onError(e)
    }

    override fun get(i: Int): IndexedItem {
        return target as SingleItem
    }

    override fun isJsonArray(value: Any): Boolean {
        return value is JSONArray
    }

    /**
     * Debounces recognition results into tracker.currentStatus: a new status is adopted only after
     * 10 matching results for one candidate. A null activity list is logged and changes nothing.
     */
    override fun onActivityRecognition(result: ActivityRecognitionResult) {
        val probableActivities = result.probableActivities
        val tracker = target as ActivityTracker
        if (probableActivities == null) {
            LocationLog.error("ATProvider", "detectedActivities is null.")
            return
        }
        var detectedType = -1
        var bestConfidence = -1
        // Highest confidence wins and type 2 is skipped; ties keep the earlier entry, and an empty
        // or all-type-2 list leaves detectedType at -1.
        for (index in 0 until probableActivities.size) {
            if (probableActivities[index].type != 2 && probableActivities[index].confidence > bestConfidence) {
                bestConfidence = probableActivities[index].confidence
                detectedType = probableActivities[index].type
            }
        }
        LogHelper.logWithValue(TextBuilder.concat(detectedType, " GET NEW RESULT : ", " currentStatus is : "), tracker.currentStatus, "ATProvider")
        tracker.latestType = detectedType
        val current = tracker.currentStatus
        // While currentStatus is -2, the detected type is taken at once and reported with 1.
        if (current == -2) {
            tracker.currentStatus = detectedType
            tracker.report(detectedType, 1)
            return
        }
        // Matching results count only while changing is set; at 10 of them all four counters
        // reset, clearing changing.
        if (detectedType == current) {
            if (tracker.changing != 0) {
                tracker.stableCount++
                if (tracker.stableCount >= 10) {
                    tracker.changing = 0
                    tracker.changeCount = 0
                    tracker.candidateCount = 0
                    tracker.stableCount = 0
                }
            }
            return
        }
        val changes = tracker.changeCount + 1
        tracker.changeCount = changes
        tracker.changing = 1
        val candidate = tracker.candidateType
        // Until candidateType holds a real type (not -2 or -1), a differing result only seeds it
        // at the end, without counting.
        if (candidate != -2 && candidate != -1) {
            if (changes == 10 && current != -1) {
                tracker.report(current, 2)
                tracker.currentStatus = -1
            }
            val latest = tracker.latestType
            if (latest == tracker.candidateType) {
                tracker.candidateCount++
            } else {
                tracker.candidateType = latest
                tracker.candidateCount = 1
            }
            // Example, with counters at 0: status 3, then eleven results of type 7. The 1st seeds
            // candidate 7 and the 2nd to 10th raise candidateCount to 9. The 10th (changeCount 10)
            // also reports 3 with 2 and sets status -1. The 11th reaches 10, so status becomes 7
            // and is reported with 1.
            if (tracker.candidateCount >= 10) {
                tracker.changing = 0
                tracker.changeCount = 0
                tracker.candidateCount = 0
                tracker.stableCount = 0
                val newStatus = tracker.candidateType
                tracker.currentStatus = newStatus
                tracker.candidateType = -1
                tracker.report(newStatus, 1)
                return
            }
            return
        }
        tracker.candidateType = detectedType
    }

    /**
     * A RemoteException from the remote callback is logged, not rethrown; onSuccess and
     * onFailure(String) below do the same.
     */
    override fun onFailure(e: AdError) {
        try {
            (target as RemoteSignalCallback).reportError(e.zza())
        } catch (remoteException: RemoteException) {
            AdsLog.logError("", remoteException)
        }
    }

    override fun onH5AdsEvent(s: String) {
        val flags = AdsWebViewState.flags
        (target as WebView).evaluateJavascript(s, null)
    }

    /**
     * apply updates memory at once and writes to disk in the background; a null visitor or
     * sessionId removes that key, as putString with null does.
     */
    override fun onSessionParamsChanged(visitor: String?, sessionId: String?, data: AuthData) {
        val preferences = target as SharedPreferences
        preferences.getString("visitor", null)
        preferences.edit()
            .putString("visitor", visitor)
            .putString("session_id", sessionId)
            .putString("page_id", data.pageId)
            .putString("auth_token", data.authToken)
            .apply()
    }

    override fun onSuccess(s: String) {
        try {
            (target as RemoteSignalCallback).reportSuccess(s)
        } catch (e: RemoteException) {
            AdsLog.logError("", e)
        }
    }

    override fun onFailure(s: String) {
        try {
            (target as RemoteSignalCallback).reportFailure(s)
        } catch (e: RemoteException) {
            AdsLog.logError("", e)
        }
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        (target as ConnectionClient).onConnectionFailed(result)
    }

    /**
     * The task is not read; the target list is copied, so later changes to it do not reach the
     * result.
     */
    override fun then(task: Task<*>): Any {
        val list = ArrayList<Any?>()
        list.addAll(target as List<Any?>)
        return TaskResults.of(list)
    }

    /**
     * Success and failure both remove the tracked task, so it leaves TaskRegistry.active on either
     * outcome.
     */
    override fun onFutureFailure(e: Throwable) {
        TaskRegistry.active.remove(target as TrackedTask)
    }

    /**
     * Elapsed time uses the wall clock, so startTime must come from System.currentTimeMillis;
     * startTime 1000 with now at 1250 records 250.
     */
    override fun onFailed(i: Int, startTime: Long, message: String?) {
        val elapsed = System.currentTimeMillis() - startTime
        val recorder = target as LatencyRecorder
        recorder.recordFailure(i, elapsed, null, null, message)
    }

    /**
     * Completes the pending request's result with a new session over the loaded engine.
     */
    override fun onEngineLoaded(o: Any) {
        val engine = o as JsEngine
        zze.zza("Getting a new session for JS Engine.")
        engine.javaClass
        val session = JsEngineSession(engine)
        val result = (target as EngineRequest).result as SettableResult
        result.complete(session)
    }

    override fun onFutureSuccess(o: Any?) {
        o as Void?
        TaskRegistry.active.remove(target as TrackedTask)
    }

    override fun onFailure(e: Throwable) {
        CameraLogger.warn("SurfaceProcessorNode", "Downstream node failed to provide Surface.", e)
    }

    /**
     * Does nothing when history.a.b is true; otherwise records the uptime and revision and passes
     * the messages and deleted set to history.d before choosing how to continue.
     */
    override fun onSuccess(messages: List<*>, deleted: Set<*>, hasMore: Boolean, isInitial: Boolean, revision: String?) {
        val history = target as ru.webim.android.sdk.impl.f
        if (history.a.b) return
        history.j = SystemClock.uptimeMillis()
        history.k = revision
        history.d.receiveHistoryUpdate(messages, deleted, HistoryUpdateCallback(this, revision, isInitial, hasMore))
        // With h false, a non-initial page with more data sets j to -60000. With h true, such a
        // page passes the revision and this adapter to history.b; otherwise, unless l is set, a
        // DelayedTask stored in i is posted on history.e after 60000 ms.
        if (!history.h) {
            if (!isInitial && hasMore) {
                history.j = -60000L
            }
        } else if (!isInitial && hasMore) {
            history.b(revision, this)
        } else if (!history.l) {
            history.i = DelayedTask(history, revision, false, 11)
            history.e.postDelayed(history.i, 60000L)
        }
    }

    override fun onSuccess(o: Any) {
        val output = o as SurfaceOutputHandle
        output.javaClass
        try {
            if (false) {
                throw ProcessingException()
            }
            val runner = (target as ComponentHolder).processor as SurfaceProcessorRunner
            // A released runner gets the output closed here instead of processed; a
            // ProcessingException is logged, not thrown.
            if (runner.released.get()) {
                output.close()
                return
            }
            runner.execute(DispatchRunnable(runner, 22, output), TaskRunnable2(output, 1))
        } catch (e: ProcessingException) {
            CameraLogger.error("SurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", e)
        }
    }

    /**
     * Counterpart of onFailed, with the same elapsed computation, recorded as a success.
     */
    override fun onCompleted(i: Int, startTime: Long) {
        val elapsed = System.currentTimeMillis() - startTime
        val recorder = target as LatencyRecorder
        recorder.recordSuccess(i, elapsed)
    }
}
