/*
 * Performs one of several unrelated jobs chosen by kind, casting the four untyped fields to the
 * types that job expects. Values 0 to 8 each pick their own branch, and any other value falls to
 * the last branch, which starts a PixelCopy of a window into a bitmap. If a field holds the wrong
 * type, run fails with ClassCastException, not the constructor. The jobs are releasing a camera
 * session, forwarding capture callbacks, scheduling a transport event, sending a file, a history
 * storage call, swapping a window callback and drawing a view into a canvas.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.os.Handler
import android.view.PixelCopy
import android.view.View
import android.view.Window

import io.sentry.ILogger
import io.sentry.SentryLevel

import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CountDownLatch

import ru.webim.android.sdk.impl.HistoryStorage
import ru.webim.android.sdk.impl.SQLiteHistoryStorage

/**
 * Runs one of several small tasks; [kind] selects the task and the other fields hold its arguments.
 */
class DispatchRunnable2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // The session leaves releasingSessions before releaseSession runs, and then the
                // surface is closed. When the future combined from the release future and the
                // surface's termination future completes, fourth runs on the direct executor.
                val manager = first as CameraSessionManager
                val session = second as SessionHandle
                manager.releasingSessions.remove(session)
                val releaseFuture = manager.releaseSession(session)
                val surface = third as ManagedSurface
                surface.close()
                val futures = Arrays.asList(releaseFuture, FutureUtils.nonCancelling(surface.terminationFuture))
                val combined = CombinedFuture(ArrayList(futures), false, ExecutorProvider.direct())
                val executor = ExecutorProvider.direct()
                combined.addListener(fourth as Runnable, executor)
            }
            // Kinds 1 to 3 forward a capture event unchanged to the callback held in the wrapper,
            // so the event is handled on whatever thread runs this Runnable.
            1 -> ((first as CaptureCallbackWrapper).wrapped as CameraCaptureSession.CaptureCallback)
                .onCaptureCompleted(second as CameraCaptureSession, third as CaptureRequest, fourth as TotalCaptureResult)
            2 -> ((first as CaptureCallbackWrapper).wrapped as CameraCaptureSession.CaptureCallback)
                .onCaptureProgressed(second as CameraCaptureSession, third as CaptureRequest, fourth as CaptureResult)
            3 -> ((first as CaptureCallbackWrapper).wrapped as CameraCaptureSession.CaptureCallback)
                .onCaptureFailed(second as CameraCaptureSession, third as CaptureRequest, fourth as CaptureFailure)
            4 -> {
                val route = second as TransportRoute
                val backendName = route.backendName
                val callback = third as ScheduleCallback
                val event = fourth as TransportEvent
                val scheduler = first as TransportScheduler
                val logger = TransportScheduler.LOGGER
                try {
                    // An unregistered backend name is logged and handed to callback as an
                    // IllegalArgumentException rather than thrown. Otherwise the backend decorates
                    // the event, a SchedulerTask runs through the guard's runCritical, and
                    // callback then receives null.
                    val backend = scheduler.backends.get(backendName)
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback.onScheduled(IllegalArgumentException(message))
                    } else {
                        val decorated = (backend as EventBackend).decorate(event)
                        val guard = scheduler.guard
                        (guard as SqlGuard).runCritical(SchedulerTask(scheduler, route, decorated, 3))
                        callback.onScheduled(null)
                    }
                } catch (e: Exception) {
                    // An exception from the lookup, the decoration or the guarded task is logged
                    // and passed to callback, so the caller learns the result only through
                    // callback and never from run.
                    logger.warning("Error scheduling event " + e.message)
                    callback.onScheduled(e)
                }
            }
            5 -> {
                val host = first as FileUploadHost
                val file = second as File
                val filename = third as String
                val mimeType = fourth as String
                val viewModel = host.uploadViewModel()
                viewModel.sendFile(file, filename, mimeType, HostCallback(host, 1))
            }
            // These generic casts are unchecked for element types, so a list or set holding other
            // elements is not rejected here.
            6 -> SQLiteHistoryStorage.c(
                first as SQLiteHistoryStorage,
                second as List<Nothing>,
                third as HistoryStorage.UpdateHistoryCallback,
                fourth as Set<Nothing>
            )
            7 -> {
                val window = first as Window
                val view = window.peekDecorView()
                // peekDecorView returns null while the window has no decor view yet; in that case
                // the window callback is left as it was.
                if (view != null) {
                    window.callback = second as Window.Callback
                    io.sentry.android.core.internal.util.e.a(view, third as ViewTreeHook, fourth as io.sentry.android.core.y)
                }
            }
            8 -> {
                val view = first as View
                val canvas = second as Canvas
                val logger = third as ILogger
                val latch = fourth as CountDownLatch
                try {
                    view.draw(canvas)
                } catch (e: Throwable) {
                    logger.log(SentryLevel.ERROR, "Taking screenshot failed (view.draw).", e)
                } finally {
                    // Counting down in finally releases any thread waiting on the latch even when
                    // draw throws, so a failed screenshot cannot leave that thread blocked.
                    latch.countDown()
                }
            }
            else -> {
                val window = second as Window
                val view = fourth as View
                val recorder = first as io.sentry.android.replay.r
                val bitmap = third as Bitmap
                try {
                    recorder.l.set(false)
                    // PixelCopy delivers its result asynchronously to the listener passed as the
                    // third argument, on the given Handler.
                    PixelCopy.request(
                        window,
                        bitmap,
                        io.sentry.android.replay.p(recorder, bitmap, view),
                        recorder.c.a_4 as Handler
                    )
                } catch (e: Throwable) {
                    recorder.b.logger.log(SentryLevel.WARNING, "Failed to capture replay recording", e)
                    // If request throws, no copy result will arrive, so the bitmap is recycled
                    // here and must not be used afterwards.
                    bitmap.recycle()
                }
            }
        }
    }
}
