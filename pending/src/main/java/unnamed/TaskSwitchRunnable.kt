/*
 * Dispatches on kind to one of 28 branches, 0 through 26 plus a default, casting first, second and
 * third to the types that branch expects. The types are fixed per kind, so a mismatched value
 * throws ClassCastException at run time, and a null cast to a non-nullable type throws as well.
 * Most branches forward the three values to a single static or instance call. The rest run short
 * sequences: starting a floating action mode, handling a closed socket transport, choosing or
 * completing work, loading an emoji font, rendering a screen snapshot, serializing a recording and
 * storing a trace.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.view.ActionMode
import android.view.Surface
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.appsflyer.internal.AFa1tSDK
import com.appsflyer.internal.AFd1uSDK
import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.internal.AFj1sSDK
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler

import io.sentry.android.replay.ReplayIntegration

import java.io.BufferedWriter
import java.io.StringWriter
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

import okhttp3.Response

import ru.webim.android.sdk.impl.HistoryStorage
import ru.webim.android.sdk.impl.MessageImpl
import ru.webim.android.sdk.impl.SQLiteHistoryStorage

/** Runs one of several bound tasks, selected by [kind], with the three captured values. */
class TaskSwitchRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val toolbar = first as FloatingToolbar
                // Mode type 1 is ActionMode.TYPE_FLOATING. startActionMode returns null when no
                // mode starts, and the handle is then closed rather than left open.
                val mode: ActionMode? =
                    toolbar.view.startActionMode(FloatingActionModeCallback(second as ToolbarMenu), 1)
                // The mode is stored even when it is null, which replaces any mode kept from an
                // earlier start.
                toolbar.actionMode = mode
                if (mode == null) {
                    (third as ToolbarHandle).close()
                }
            }
            1 -> com.yandex.varioqub.config.impl.B.a(
                first as com.yandex.varioqub.config.impl.B,
                second as String?,
                third as String?
            )
            // Unwraps the callback held by the proxy and passes it the session and surface.
            2 -> SessionCallbacks.onSurfacePrepared(
                (first as CaptureCallbackProxy).callback,
                second as CameraCaptureSession?,
                third as Surface?
            )
            3 -> {
                val listener = first as TransportListener
                val response = second as Response?
                val error = third as Throwable?
                var code: Int? = null
                // The status code is attached only when a response exists, so a failure that
                // happens before any response leaves it null.
                if (response != null) {
                    code = response.code
                }
                listener.client.logger.log(
                    TransportError(
                        error,
                        code,
                        false,
                        9
                    )
                )
                // The disconnect runs before the state check, so a reconnect is attempted only if
                // the client still reports CONNECTING afterwards.
                listener.client.disconnect(1, "transport closed", true)
                if (listener.client.state == ConnectionState.CONNECTING) {
                    SocketClient.reconnect(listener.client)
                }
            }
            4 -> ConfigGetParameterHandler.a(
                first as ParameterListener?,
                second as String?,
                third as ConfigContainer?
            )
            5 -> {
                val container = first as ViewGroup
                val effect = third as androidx.fragment.app.c
                // The container ends the transition for the view before the effect is passed on,
                // so it stops holding that view first.
                container.endViewTransition(second as View?)
                effect.c.a.c(effect)
            }
            6 -> {
                val controller = third as androidx.fragment.app.g
                val inFragment: Fragment = (first as androidx.fragment.app.G).c
                val outFragment: Fragment = (second as androidx.fragment.app.G).c
                val isPop = controller.o
                if (isPop) {
                    outFragment.enterTransitionCallback
                } else {
                    inFragment.enterTransitionCallback
                }
            }
            // This kind uses only second and third, and first is ignored.
            7 -> TransitionHelper.readBoundsOnScreen(
                second as View?,
                third as Rect
            )
            8 -> {
                // Exactly one of the two runnables runs, chosen by the holder's enabled flag when
                // run() executes, not when this task was built.
                if ((first as StateHolder).enabled) {
                    (second as Runnable).run()
                } else {
                    (third as Runnable).run()
                }
            }
            9 -> {
                val update = second as PendingUpdate?
                val completer = third as ResultCompleter
                val holder = first as StateHolder
                // Only RuntimeException is caught and routed to fail; other Throwables propagate
                // out of run() without the completer being called.
                try {
                    holder.handler.handle(update)
                    // complete(null) follows handle, so success is signalled only after the
                    // handler returns normally.
                    completer.complete(null)
                } catch (e: RuntimeException) {
                    completer.fail(e)
                }
            }
            10 -> {
                // Wraps the cancellable task and the completer together and submits the wrapper to
                // the serial executor instead of running it on this thread.
                val task = DispatchRunnable(second as CancellableTask?, 26, third as ResultCompleter?)
                (first as SerialExecutor).execute(task)
            }
            11 -> {
                val fontProviderHelper = first as FontProviderHelper
                val callback = second as CodecUtils
                val executor = third as ThreadPoolExecutor
                try {
                    val config = EmojiFontLoaders.create(fontProviderHelper.context)
                    // A null config throws here, and this branch's own catch takes it, so the
                    // callback receives the failure and the executor is shut down.
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    // The cast throws if the loader has another type, and the same catch handles
                    // that as well.
                    val fontLoader = config.loader as FontRequestLoader
                    // The executor is assigned under the loader's lock, and the assignment
                    // finishes before load() is called.
                    synchronized(fontLoader.lock) {
                        fontLoader.executor = executor
                    }
                    config.loader.load(LoaderCallback(callback, executor))
                } catch (e: Throwable) {
                    // The failure is reported first. shutdown() then lets tasks already queued on
                    // the pool finish but rejects new submissions.
                    callback.onFailure(e)
                    executor.shutdown()
                }
            }
            // Kinds 12 through 23 each forward the three cast values to one call, and no other
            // logic runs in this class for them.
            12 -> EnhancedIntentService.a(
                first as EnhancedIntentService?,
                second as Intent?,
                third as DownloadResult?
            )
            13 -> (first as CaptureController).startCapture(
                second as Executor?,
                third as TaggedDelegate?
            )
            14 -> SQLiteHistoryStorage.e(
                first as HistoryStorage.UpdateHistoryCallback?,
                second as String?,
                third as MessageImpl?
            )
            15 -> SessionManager.a(
                first as SessionManager?,
                second as Context?,
                third as PerfSession?
            )
            16 -> (first as ComponentHolder).linkConsumer(
                second as DependencyGraph?,
                third as Map.Entry<*, *>?
            )
            // Kinds 17, 18 and 19 pass a gauge, a trace and a network-request metric respectively,
            // each together with the application process state.
            17 -> TransportManager.f(
                first as TransportManager?,
                second as GaugeMetric?,
                third as ApplicationProcessState?
            )
            18 -> TransportManager.c(
                first as TransportManager?,
                second as TraceMetric?,
                third as ApplicationProcessState?
            )
            19 -> TransportManager.d(
                first as TransportManager?,
                second as NetworkRequestMetric?,
                third as ApplicationProcessState?
            )
            20 -> Utils.e(
                first as Callable<*>?,
                second as Executor?,
                third as DownloadResult?
            )
            21 -> AFa1tSDK.b(
                first as AFa1tSDK?,
                second as Context?,
                third as Intent?
            )
            22 -> AFd1uSDK.a(
                first as AFd1uSDK?,
                second as Throwable?,
                third as String?
            )
            23 -> AFj1sSDK.d(
                first as AFj1sSDK?,
                second as AFi1aSDK?,
                third as Runnable?
            )
            24 -> {
                val mutableBitmap = first as Bitmap
                val recorder = second as io.sentry.android.replay.r
                val viewHierarchy = third as io.sentry.android.replay.viewhierarchy.d
                // The canvas draws straight into the mutable bitmap, with the recorder's stored
                // Matrix set first, so drawing the hierarchy is transformed by it.
                val canvas = Canvas(mutableBitmap)
                canvas.setMatrix(recorder.k.value as Matrix)
                viewHierarchy.a(SwitchFunction(recorder, mutableBitmap, canvas, 26))
                // The immutable ARGB_8888 copy is the one kept and handed on, while the mutable
                // source is recycled at the end of this branch.
                val screenshot: Bitmap = mutableBitmap.copy(Bitmap.Config.ARGB_8888, false)
                val integration: ReplayIntegration = recorder.d
                integration.d(screenshot)
                val previous = recorder.n
                // The previously kept screenshot is recycled before the new copy replaces it, so
                // this branch keeps only one screenshot alive.
                if (previous != null) {
                    previous.recycle()
                }
                recorder.n = screenshot
                recorder.l.set(false)
                mutableBitmap.recycle()
            }
            25 -> {
                val task = first as Runnable
                val options = second as io.sentry.D1
                val taskName = third as String
                // Any Throwable from the task is logged at error level with the task name and
                // swallowed, so this run() returns normally.
                try {
                    task.run()
                } catch (e: Throwable) {
                    options.logger.e(io.sentry.o1.ERROR, "Failed to execute task $taskName", e)
                }
            }
            26 -> {
                val store = first as io.sentry.android.replay.util.a
                val recording = second as io.sentry.L0
                val cache = third as io.sentry.android.replay.j
                // The recording is serialized into an in-memory StringWriter, and the resulting
                // text is what goes to the cache together with the store's value.
                val writer = StringWriter()
                store.b.serializer.f(recording, BufferedWriter(writer))
                cache.c(store.a, writer.toString())
            }
            else -> {
                val cacheStore = first as io.sentry.cache.f
                val trace = second as io.sentry.Q1?
                if (trace == null) {
                    val propagation = (third as io.sentry.N0).q
                    val fallback = io.sentry.Q1(
                        propagation.a as io.sentry.protocol.t,
                        propagation.b as io.sentry.S1,
                        "default",
                        null,
                        null
                    )
                    fallback.i = "auto"
                    cacheStore.h(fallback, "trace.json")
                } else {
                    cacheStore.h(trace, "trace.json")
                }
            }
        }
    }
}
