/*
 * Holds eight untyped slots that three constructors fill for different jobs: showing an ad
 * overlay, running a fling scroll, or reading assets with platform-matched version bytes. Each
 * method casts the slots back to the types its own constructor stored, so a method works only on
 * an instance built by the matching constructor. A fling goes like this: fling records the first
 * sample and merges any samples still queued in the channel. It turns the result into a velocity
 * and runs scroll with a FlingStep while active is true. It then reads the tracked velocity, or
 * derives one, and launches a settle task on the animator's scope.
 */
package unnamed

import android.content.Context
import android.content.res.AssetManager
import android.os.Build
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.ads.internal.overlay.zzm
import com.google.android.gms.ads.internal.util.zzs
import com.google.android.gms.ads.internal.zzj
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.ads.zzcgt
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor
import kotlinx.coroutines.coroutineScope

class FlingController : OverlayLauncher {
    /**
     * Meaning depends on the constructor: owner is the Context, the ScrollLogic or the Executor.
     */
    val owner: Any?
    val listener: Any?
    val component: Any?
    var config: Any? = null
    /**
     * The AdWebView for overlays, the sample channel for flings, or the File for assets.
     */
    val resource: Any?
    var label: Any? = null
    /**
     * PlayerSettings for overlays; for flings, a ChangeListener whose horizontal and vertical
     * slots are per-axis velocity trackers.
     */
    var tracker: Any? = null
    /**
     * For overlays, the enabled flag that gates reading player settings; for flings, true only
     * while scroll is running.
     */
    var active: Boolean = false

    constructor(
        context: Context,
        versionInfo: zzcgt,
        componentProvider: ComponentProvider,
        adConfig: AdConfig,
        webView: AdWebView,
        requestInfo: AdRequestInfo,
        enabled: Boolean,
        settings: PlayerSettings
    ) {
        owner = context
        listener = versionInfo
        component = componentProvider
        config = adConfig
        resource = webView
        label = requestInfo
        tracker = settings
        active = enabled
    }

    constructor(logic: ScrollLogic, settings: FlingSettings, animatorHolder: AnimatorHolder, connection: ScrollConnection) {
        owner = logic
        listener = settings
        component = animatorHolder
        config = connection
        // Unbounded channel; fling drains whatever samples are still queued here through
        // collectPending.
        resource = ChannelUtils.createChannel(Int.MAX_VALUE, 6, null)
        tracker = ChangeListener(14)
    }

    constructor(manager: AssetManager, executor: Executor, diagnostics: DiagnosticsCallback, name: String, file: File) {
        active = false
        owner = executor
        listener = diagnostics
        label = name
        resource = file
        // SDK 31 and above takes the first branch, so the when below only sees older levels.
        val sdk = Build.VERSION.SDK_INT
        // Pick the version bytes that match the running platform
        val version: ByteArray?
        if (sdk >= 31) {
            version = ProfileVersions.forApi31
        } else {
            // For example, SDK 29 selects the API 28 bytes, and anything below 24 leaves component
            // null.
            version = when (sdk) {
                24, 25 -> ProfileVersions.forApi24
                26 -> ProfileVersions.forApi26
                27 -> ProfileVersions.forApi27
                28, 29, 30 -> ProfileVersions.forApi28
                else -> null
            }
        }
        component = version
    }

    /**
     * Reverses the float delta for the logic's direction and turns it into an offset on its axis.
     * It dispatches the offset through the target's scroll scope, then reverses the consumed
     * offset and converts it back to a float.
     */
    fun scrollBy(scope: ScrollScopeImpl, delta: Float): Float {
        val logic = owner as ScrollLogic
        val offset = logic.floatToOffset(logic.reverseDelta(delta))
        val target = scope.logic
        return logic.offsetToFloat(logic.reverseOffset(target.dispatchScroll(target.scrollScope, offset, 1)))
    }

    /**
     * A missing asset yields null instead of an exception, while other IOExceptions propagate to
     * the caller.
     */
    @Throws(IOException::class)
    fun openAsset(manager: AssetManager, name: String): FileInputStream? {
        var stream: FileInputStream?
        try {
            stream = manager.openFd(name).createInputStream()
        } catch (e: FileNotFoundException) {
            val message = e.message
            // Only a not-found error whose message mentions "compressed" is reported to the
            // diagnostics callback.
            if (message != null && message.contains("compressed")) {
                (listener as DiagnosticsCallback).onCompressedAsset()
            }
            stream = null
        }
        return stream
    }

    /**
     * Needs the asset constructor, since owner must be the Executor that runs the DiagnosticTask.
     */
    fun postResult(code: Int, payload: Serializable?) {
        val task = DiagnosticTask(this, code, payload, 6)
        (owner as Executor).execute(task)
    }

    /**
     * The sample's delta packs two floats into one Long, x in the upper 32 bits and y in the lower
     * 32. Each is added to its axis tracker at the sample's uptime.
     */
    fun trackVelocity(sample: SerializerResult) {
        val time = sample.uptime
        val velocityTracker = tracker as ChangeListener
        val delta = sample.delta
        // For example, delta 0x3F80000040000000 gives x = 1.0f here and y = 2.0f below.
        val x = Float.fromBits((delta shr 32).toInt())
        (velocityTracker.horizontal as AxisVelocityTracker).addPoint(time, x)
        val y = Float.fromBits((delta and 0xffffffffL).toInt())
        (velocityTracker.vertical as AxisVelocityTracker).addPoint(time, y)
    }

    /**
     * The finally block clears active even when the scroll block throws or is cancelled.
     */
    suspend fun scroll(logic: ScrollLogic, step: FlingStep) {
        active = true
        try {
            coroutineScope(ScrollBlock(logic, step, null))
        } finally {
            active = false
        }
    }

    /**
     * Builds the overlay settings from the player settings and the ad config, then opens the
     * overlay with the stored web view, request ids and version info.
     */
    override fun showOverlay(option: Boolean, context: Context?, callback: OverlayCallback?) {
        val adComponent = ProviderUtils.resolve(component as ComponentProvider) as AdComponent
        (resource as AdWebView).setOverlayShowing(true)
        val settings = tracker as PlayerSettings
        val enabled = active
        var settingsFlag = false
        // When active is false, resolved and settingsFlag stay false and volume is 0, without
        // touching settings.
        val resolved = if (enabled) settings.resolveEnabled(false) else false
        zzt.zzq()
        val contextFlag = zzs.zzE(owner as Context)
        if (enabled) {
            // Player settings fields are read while holding the settings object's lock.
            synchronized(settings) {
                settingsFlag = settings.enabled
            }
        }
        val volume: Float = if (enabled) {
            synchronized(settings) {
                settings.volume
            }
        } else {
            0.0f
        }
        val adConfig = config as AdConfig
        val overlayFlag = adConfig.overlayFlag
        val overlaySettings = zzj(resolved, contextFlag, settingsFlag, volume, -1, option, overlayFlag, false)
        // The callback is prepared before the overlay launches.
        callback?.prepare()
        zzt.zzj()
        val overlayListener = (adComponent as AdComponentImpl).overlayListenerProvider.get() as OverlayListener
        val orientation = adConfig.orientation
        val ids = adConfig.ids
        val creativeId = ids.creativeId
        val adUnitId = (label as AdRequestInfo).adUnitId
        val webView = resource as AdWebView
        val versionInfo = listener as zzcgt
        val url = adConfig.url
        val requestId = ids.requestId
        zzm.zza(
            context,
            AdOverlayInfoParcel(null, overlayListener, null, webView, orientation, versionInfo, url, overlaySettings, creativeId, requestId, adUnitId, callback),
            true
        )
    }

    companion object {

        @JvmStatic
        suspend fun fling(controller: FlingController, logic: ScrollLogic, initial: SerializerResult, scale: Float, limit: Float) {
            // Holds the latest combined sample; FlingStep and awaitNextSample replace it as new
            // samples arrive.
            val sample = ObjectBox(0)
            sample.value = initial
            controller.trackVelocity(initial)
            // Merges everything already queued into the first sample so the fling starts from the
            // most recent motion.
            val pending = collectPending(controller.resource as SampleChannel)
            if (pending != null) {
                controller.trackVelocity(pending)
                sample.value = (sample.value as SerializerResult).merge(pending)
            }
            val velocity = FloatBox()
            velocity.value = logic.offsetToFloat(logic.reverseOffset((sample.value as SerializerResult).delta))
            // A zero velocity ends the fling before any scroll or settle animation starts.
            if (FlingMath.isZero(velocity.value)) {
                return
            }
            val remaining = ObjectBox(0)
            remaining.value = ScrollDeltas.create(0.0f, 0.0f, 30)
            controller.scroll(logic, FlingStep(velocity, remaining, sample, scale, controller, limit, logic, null))
            val velocityTracker = controller.tracker as ChangeListener
            // Float.MAX_VALUE as the maximum leaves the tracked velocities effectively unclamped.
            var target = OffsetPacking.pack(
                (velocityTracker.horizontal as AxisVelocityTracker).computeVelocity(Float.MAX_VALUE),
                (velocityTracker.vertical as AxisVelocityTracker).computeVelocity(Float.MAX_VALUE)
            )
            // Without a tracked velocity, derive one from the last scroll velocity
            if (target == 0L) {
                // For example, velocity 5000 with limit 20 gives min(50, 20) = 20. If reverseDelta
                // keeps the sign, signed is 1 × 20 × 1000 = 20000, packed on the orientation's
                // axis.
                val magnitude = Math.min(Math.abs(velocity.value) / 100, limit)
                val signed = logic.reverseDelta(Math.signum(velocity.value)) * magnitude * 1000
                target = if (signed == 0.0f) {
                    0L
                } else if (logic.orientation == ScrollOrientation.Horizontal) {
                    OffsetPacking.pack(signed, 0.0f)
                } else {
                    OffsetPacking.pack(0.0f, signed)
                }
            }
            val animator = (controller.component as AnimatorHolder).animator as ScrollAnimator
            // The settle task is launched on the animator node's scope and not awaited, so fling
            // returns right away.
            Coroutines.launchDefault(animator.node.scope(), null, null, SettleFlingTask(animator, target, null), 3)
        }

        /**
         * Returns false for a negative timeout or when no sample arrives in time. Otherwise it
         * stores the new sample, resets the remaining deltas, updates the velocity trackers, and
         * returns whether the new velocity is nonzero.
         */
        @JvmStatic
        suspend fun awaitNextSample(
            controller: FlingController,
            sample: ObjectBox,
            velocity: FloatBox,
            logic: ScrollLogic,
            remaining: ObjectBox,
            timeoutMillis: Long
        ): Boolean {
            if (timeoutMillis < 0L) {
                return false
            }
            val next = Timeouts.runWithTimeout(timeoutMillis, NextSampleWait(controller, null)) as SerializerResult?
            if (next == null) {
                return false
            }
            val isFinal = (sample.value as SerializerResult).isFinal
            val delta = next.delta
            // Keeps isFinal from the previous sample rather than from the new one.
            sample.value = SerializerResult(delta, next.uptime, isFinal)
            velocity.value = logic.offsetToFloat(logic.reverseOffset(delta))
            remaining.value = ScrollDeltas.create(0.0f, 0.0f, 30)
            controller.trackVelocity(next)
            return !FlingMath.isZero(velocity.value)
        }

        @JvmStatic
        fun collectPending(channel: SampleChannel): SerializerResult? {
            val source = ChannelPoll(channel, 9)
            var result: SerializerResult? = null
            @Suppress("UNCHECKED_CAST")
            val iterator = SampleSequences.iteratorOf(
                SampleSequences.build(PendingSamplesBlock(source, null)).block as SequenceBlock as Function2<Any?, Any?, Any?>
            )
            while (iterator.hasNext()) {
                var next = iterator.next() as SerializerResult
                if (result != null) {
                    next = result.merge(next)
                }
                result = next
            }
            return result
        }
    }
}
