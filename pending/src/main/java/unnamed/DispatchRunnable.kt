/*
 * Lets one Runnable class carry many unrelated deferred actions. The constructor stores a
 * receiver, a branch selector and one argument, and run() switches on kind to cast both objects
 * and perform that branch. Kinds 0 to 28 each have their own branch, and every other value,
 * negative ones included, reaches the last branch. No branch keeps state in this object, so an
 * instance repeats the same single action each time it runs. The caller must pair kind with
 * objects of the expected types, because a mismatch makes the casts throw ClassCastException.
 */
package unnamed

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.YuvImage
import android.hardware.camera2.TotalCaptureResult
import android.util.Log
import android.util.LongSparseArray
import android.util.Size
import android.view.Surface
import android.view.View
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.amplitude.api.CursorWindowAllocationException
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import com.journeyapps.barcodescanner.CaptureActivity
import com.dorsaza.tanuki.R
import com.yandex.varioqub.config.OnFetchCompleteListener
import retrofit2.Call
import ru.webim.android.sdk.impl.backend.AbstractRequestLoop
import ru.webim.android.sdk.impl.backend.ActionRequestLoop
import ru.webim.android.sdk.impl.backend.DeltaRequestLoop
import ru.webim.android.sdk.impl.items.responses.ErrorResponse
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.TimeoutException

/**
 * target is the receiver, kind picks the branch and argument is the single payload; none of them
 * is checked until run() casts them.
 */
class DispatchRunnable(val target: Any?, val kind: Int, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // Kinds 0, 1, 2, 4, 7, 8, 19, 27 and 28 only cast their two objects and pass them to a
            // static helper, so their behaviour lives in those helpers.
            0 -> {
                val error = argument as AbstractRequestLoop.AbortByWebimErrorException
                ActionRequestLoop.d(target as ActionRequestLoop, error)
                return
            }
            1 -> {
                ActionRequestLoop.g(target as RequestHandler, argument as ErrorResponse)
                return
            }
            2 -> {
                ActionRequestLoop.i(target as RequestHandler, argument as String)
                return
            }
            3 -> {
                val analyticsSession = target as AnalyticsSession
                val messageFunction = argument as AnalyticsSession
                // The setup runs at most once per session object. initialized is set only after
                // every step in the try succeeds, so a CursorWindowAllocationException leaves it
                // false and a later kind-3 run tries again.
                if (!analyticsSession.initialized) {
                    try {
                        val handler = MultiModeHandler(11)
                        val engineConfig = EngineConfig()
                        engineConfig.option = EngineConfig.DEFAULT_OPTION
                        engineConfig.handler = handler
                        analyticsSession.engine = Engine(engineConfig)
                        val context = analyticsSession.context
                        val gate = Gate(8, false)
                        gate.context = context
                        gate.key = analyticsSession.apiKey
                        analyticsSession.config = gate
                        analyticsSession.sessionId = analyticsSession.newSessionId()
                        analyticsSession.config.prepare()
                        val store = analyticsSession.store
                        // Each store read holds the store's monitor, so it cannot interleave with
                        // other code that synchronizes on the same store.
                        val userId = synchronized(store) {
                            store.getValue("store", "user_id") as String?
                        }
                        messageFunction.userId = userId
                        val store2 = analyticsSession.store
                        val optOut = synchronized(store2) {
                            store2.getValue("long_store", "opt_out") as Long?
                        }
                        // Only a stored value of exactly 1 gives true; a missing key (null) or any
                        // other number gives false.
                        analyticsSession.optedOut = optOut != null && optOut == 1L
                        // readLong takes the default first. A stored -1 or a missing value means
                        // no earlier session, and only a non-negative id such as 42 is also copied
                        // into lastSessionId.
                        val previousSessionId = analyticsSession.readLong(-1L, "previous_session_id")
                        analyticsSession.previousSessionId = previousSessionId
                        if (previousSessionId >= 0L) {
                            analyticsSession.lastSessionId = previousSessionId
                        }
                        // The sequence counter defaults to 0 when nothing is stored, while the
                        // event ids and the event time default to -1.
                        analyticsSession.sequenceNumber = analyticsSession.readLong(0L, "sequence_number")
                        analyticsSession.lastEventId = analyticsSession.readLong(-1L, "last_event_id")
                        analyticsSession.lastIdentifyId = analyticsSession.readLong(-1L, "last_identify_id")
                        analyticsSession.lastEventTime = analyticsSession.readLong(-1L, "last_event_time")
                        // The listener is attached last, just before the flag is set, so it is
                        // never installed on a half-initialized session.
                        analyticsSession.store.eventsCallback = SessionStoreListener(analyticsSession, messageFunction)
                        analyticsSession.initialized = true
                    } catch (cursorWindowAllocationException: CursorWindowAllocationException) {
                        io.sentry.config.a.k(
                            "N7",
                            "Failed to initialize Amplitude SDK due to: " + cursorWindowAllocationException.message
                        )
                        // On failure the device id on messageFunction is cleared and the session
                        // stays uninitialized.
                        messageFunction.deviceId = null
                    }
                }
                return
            }
            4 -> {
                SparseArrayHelper.dispatch(target as SparseArrayOwner, argument as LongSparseArray<*>)
                return
            }
            5 -> {
                val gate = target as Gate
                (argument as GateCallback).accept(gate)
                return
            }
            6 -> {
                val runnable = argument as Runnable
                val executor = target as SerialExecutor
                // The finally block makes the executor move on to its next task even when this
                // runnable throws, so one failing task cannot stall the queue.
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
                return
            }
            7 -> {
                AppStartTrace.a(target as AppStartTrace, argument as TraceMetric.Builder)
                return
            }
            8 -> {
                com.yandex.varioqub.config.impl.B.a(
                    target as com.yandex.varioqub.config.impl.B,
                    argument as OnFetchCompleteListener
                )
                return
            }
            9 -> {
                val operation = target as TimedOperation
                val timestamp = operation.currentTimestamp()
                FutureChain.propagate(
                    true,
                    FutureFactory.create(TimestampResolver(timestamp, operation)),
                    argument as ResultCompleter,
                    DirectExecutor.get()
                )
                return
            }
            10 -> {
                val event = argument as SinkEvent
                (target as EventSink).postEvent(event)
                return
            }
            11 -> {
                val update = argument as SinkUpdate
                (target as EventSink).postUpdate(update)
                return
            }
            12 -> {
                val dispatcher = target as CaptureCallbackDispatcher
                // Finished listeners are collected first and removed after the loop, because
                // removing from the set while iterating over it would throw
                // ConcurrentModificationException.
                val completed = HashSet<CaptureResultListener>()
                @Suppress("UNCHECKED_CAST")
                val listeners = dispatcher.listeners as HashSet<CaptureResultListener>
                for (listener in listeners) {
                    if (listener.onCaptureResult(argument as TotalCaptureResult)) {
                        completed.add(listener)
                    }
                }
                if (!completed.isEmpty()) {
                    listeners.removeAll(completed)
                }
                return
            }
            13 -> {
                val camera = target as CameraImpl
                val repeatingUseCase = camera.repeatingUseCase
                val completer = argument as ResultCompleter
                // Without a repeating use case the answer is false; otherwise it reports whether
                // that use case's id is currently attached.
                if (repeatingUseCase == null) {
                    completer.set(false)
                } else {
                    val useCaseId = CameraImpl.useCaseIdOf(repeatingUseCase)
                    completer.set(camera.attachState.isAttached(useCaseId))
                }
                return
            }
            // The Surface is released before the SurfaceTexture it was built on.
            14 -> {
                (target as Surface).release()
                (argument as SurfaceTexture).release()
                return
            }
            15 -> {
                val camera = target as CameraImpl
                val useCaseId = argument as String
                camera.debugLog("Use case " + useCaseId + " INACTIVE", null)
                @Suppress("UNCHECKED_CAST")
                val useCaseInfos = camera.attachState.useCaseInfos as LinkedHashMap<Any?, Any?>
                // Marks the use case inactive and drops its entry only when it is also not
                // attached. An unknown id changes nothing, but the session is still refreshed.
                if (useCaseInfos.containsKey(useCaseId)) {
                    val info = useCaseInfos.get(useCaseId) as UseCaseInfo
                    info.active = false
                    if (!info.attached) {
                        useCaseInfos.remove(useCaseId)
                    }
                }
                camera.refreshSession()
                return
            }
            16 -> {
                val manager = (target as ResultCallbackHolder).handler as ScanResultHandler
                val saveImage = manager.returnImagePath
                val scanResult = argument as ScanResult
                val activity: CaptureActivity = manager.activity
                var saveFilePath: String? = null
                // The frame is saved only when an image path was requested. The YUV data is
                // compressed to JPEG, decoded at half size, rotated if needed and written to a
                // temp file.
                if (saveImage) {
                    val sourceData = scanResult.sourceData
                    val imageData = sourceData.image
                    val rect = Rect(0, 0, imageData.width, imageData.height)
                    val yuvImage = YuvImage(
                        imageData.data, sourceData.imageFormat, imageData.width, imageData.height, null
                    )
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    yuvImage.compressToJpeg(rect, 90, byteArrayOutputStream)
                    val byteArray = byteArrayOutputStream.toByteArray()
                    val options = BitmapFactory.Options()
                    // A sample size of 2 halves each side, so a 1920x1080 frame decodes to
                    // 960x540.
                    options.inSampleSize = 2
                    var bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
                    val rotation = sourceData.rotation
                    // A rotation of 90 turns that 960x540 bitmap into 540x960; a rotation of 0
                    // keeps the decoded bitmap as is.
                    if (rotation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(rotation.toFloat())
                        bitmap = Bitmap.createBitmap(
                            bitmap, 0, 0, bitmap.width, bitmap.height,
                            matrix, false
                        )
                    }
                    try {
                        // The temp file goes in the activity's cache directory with a generated
                        // unique name.
                        val tempFile = File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                        val out = io.sentry.config.a.g(FileOutputStream(tempFile), tempFile)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                        out.close()
                        saveFilePath = tempFile.absolutePath
                    } catch (e: IOException) {
                        io.sentry.config.a.l0("Yy", "Unable to create temporary file and store bitmap! $e")
                    }
                }
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(524288)
                intent.putExtra("SCAN_RESULT", scanResult.result.text)
                val decoded = scanResult.result
                val barcodeFormat = decoded.format.toString()
                intent.putExtra("SCAN_RESULT_FORMAT", barcodeFormat)
                val rawBytes = decoded.rawBytes
                // Raw bytes are added only when present and non-empty; an empty array adds no
                // extra.
                if (rawBytes != null && rawBytes.size > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }
                val resultMetadata = decoded.metadata
                if (resultMetadata != null) {
                    if (resultMetadata.containsKey(ResultMetadataKey.UPC_EAN_EXTENSION)) {
                        intent.putExtra(
                            "SCAN_RESULT_UPC_EAN_EXTENSION",
                            resultMetadata.get(ResultMetadataKey.UPC_EAN_EXTENSION)!!.toString()
                        )
                    }
                    // Each metadata extra is added only when its key has a value; the orientation
                    // number is narrowed to Int.
                    val orientation = resultMetadata.get(ResultMetadataKey.ORIENTATION) as Number?
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                    }
                    val ecLevel = resultMetadata.get(ResultMetadataKey.ERROR_CORRECTION_LEVEL) as String?
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val innerBytes = resultMetadata.get(ResultMetadataKey.BYTE_SEGMENTS) as Iterable<ByteArray>?
                    if (innerBytes != null) {
                        // Byte segments become numbered extras in iteration order, e.g.
                        // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1 for two
                        // segments.
                        var index = 0
                        for (segment in innerBytes) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$index", segment)
                            index++
                        }
                    }
                }
                if (saveFilePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", saveFilePath)
                }
                // The result must be set before capture finishes, so the finishing activity
                // returns this intent to its caller.
                activity.setResult(Activity.RESULT_OK, intent)
                manager.finishCapture()
                return
            }
            17 -> {
                val view: View = argument as ConstraintLayout
                // Animates the layout's height from its measured value down to 0 over 500 ms; a
                // view measured at 300 px shrinks through 300..0.
                val anim = ValueAnimator.ofInt(view.measuredHeight, 0)
                anim.addUpdateListener(
                    AnimatorUpdateHandler(
                        view,
                        2
                    )
                )
                anim.addListener(ViewAnimatorListener(view, 0))
                anim.duration = 500L
                anim.start()
                return
            }
            18 -> {
                val messageHandler = target as SocketMessageHandler
                val message = argument as ByteBlock
                // Incoming bytes are handled only while the client is connecting or connected; in
                // any other state the block is dropped.
                if (messageHandler.client.state == ConnectionState.CONNECTING ||
                    messageHandler.client.state == ConnectionState.CONNECTED
                ) {
                    val bytes = message.toBytes()
                    val stream = ByteArrayInputStream(bytes)
                    // The block may hold several length-delimited messages. They are parsed one
                    // after another until the stream has no bytes left, which ends the branch.
                    while (true) {
                        val parsed = try {
                            if (stream.available() <= 0) {
                                return
                            }
                            ProtoMessage.parseDelimitedFrom(stream)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            ErrorReporter.report(ErrorEvent(ErrorCause(5, e), null, false, 9))
                            // A parse failure is reported and closes the connection with code 2;
                            // the rest of the block is discarded.
                            messageHandler.client.close(2, "bad protocol (proto)", false)
                            return
                        }
                        try {
                            SocketClient.handleMessage(messageHandler.client, parsed)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ErrorReporter.report(ErrorEvent(ErrorCause(5, e), null, false, 9))
                            // A failure while handling a parsed message also closes the
                            // connection, so later messages in the same block are never processed.
                            messageHandler.client.close(2, "bad protocol (message)", false)
                            return
                        }
                    }
                }
                return
            }
            19 -> {
                ComponentActivity.`_access$addObserverForBackInvoker`(
                    target as ComponentActivity,
                    argument as BackDispatcher
                )
                return
            }
            20 -> {
                val formatter = target as com.google.android.material.datepicker.g
                val layout: TextInputLayout = formatter.a
                val context = layout.context
                // Builds a three-line error: the invalid-format text, the expected pattern, and
                // today's date formatted as an example.
                val invalidFormat = context.getString(R.string.mtrl_picker_invalid_format)
                // Spaces in the pattern and in the example date become non-breaking spaces, so
                // each one stays on a single line in the error text.
                val useFormat = String.format(
                    context.getString(R.string.mtrl_picker_invalid_format_use),
                    (argument as String).replace(' ', '\u00a0')
                )
                val example = context.getString(R.string.mtrl_picker_invalid_format_example)
                val timeInMillis = CalendarUtils.getTodayCalendar().timeInMillis
                val date = Date(timeInMillis)
                val exampleDate = formatter.c.format(date).replace(' ', '\u00a0')
                layout.setError(invalidFormat + "\n" + useFormat + "\n" + String.format(example, exampleDate))
                formatter.a()
                return
            }
            21 -> {
                val operation = target as androidx.fragment.app.G
                val effect = argument as androidx.fragment.app.g
                // The transition message is built only when verbose logging (level 2) is enabled
                // for the FragmentManager tag.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v(
                        "FragmentManager",
                        "Transition for operation " + operation + " has completed"
                    )
                }
                operation.c(effect)
                return
            }
            22 -> {
                val processor = target as FrameProcessor
                val output = argument as OutputSurface
                val executor = processor.executor
                val releaser = SurfaceReleaser(processor, 2, output)
                // The close listener is installed and the closed flag is read under the same lock.
                // If the output was closed earlier, notifyClose runs at once, so the close is not
                // missed.
                val closed = synchronized(output.lock) {
                    output.executor = executor
                    output.closeListener = releaser
                    output.closed
                }
                if (closed) {
                    output.notifyClose()
                }
                val surface = output.surface
                val renderer = processor.renderer
                renderer.checkInitialized(true)
                renderer.makeCurrent()
                val outputSurfaces = renderer.outputSurfaces
                // Registers the surface with the renderer only if it is not already known, so an
                // existing entry keeps its value.
                if (!outputSurfaces.containsKey(surface)) {
                    outputSurfaces.put(surface, GlRenderer.NO_OUTPUT_SURFACE)
                }
                processor.outputs.put(output, surface)
                return
            }
            // Only queues the request; nothing is processed in this branch.
            23 -> {
                (target as FrameProcessor).pendingRequests.add(argument as PendingRequest)
                return
            }
            24 -> {
                val processor = target as FrameProcessor
                // Counts a new input, then builds a SurfaceTexture on the renderer's texture,
                // sized to the requested resolution. The Surface on top of it is handed to the
                // request along with a listener that releases both.
                processor.inputCount++
                val renderer = processor.renderer
                renderer.checkInitialized(true)
                renderer.makeCurrent()
                val texture = SurfaceTexture(renderer.textureId)
                val request = argument as InputSurfaceRequest
                val resolution: Size = request.resolution
                texture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(texture)
                val releaseListener = InputSurfaceReleaseListener(processor, texture, surface)
                request.provideSurface(surface, processor.executor, releaseListener)
                // Frame callbacks go to the processor on its handler.
                texture.setOnFrameAvailableListener(processor, processor.handler)
                return
            }
            25 -> {
                val managedSurface = target as ManagedSurface
                val trace = argument as String
                try {
                    // Blocks until the surface's termination future completes. On success the live
                    // count is decremented and logged next to the used count.
                    managedSurface.terminationFuture.get()
                    managedSurface.logCounts(
                        ManagedSurface.liveCount.decrementAndGet(),
                        ManagedSurface.usedCount.get(),
                        "Surface terminated"
                    )
                    return
                } catch (e: Exception) {
                    CameraLog.error(
                        "DeferrableSurface",
                        "Unexpected surface termination for $managedSurface\nStack Trace:\n$trace"
                    )
                    // Any failure of the future is logged with the trace captured earlier, then
                    // rethrown as IllegalArgumentException that carries the closed flag and the
                    // use count.
                    synchronized(managedSurface.lock) {
                        val message = String.format(
                            "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                            managedSurface,
                            managedSurface.closed,
                            managedSurface.useCount
                        )
                        throw IllegalArgumentException(message, e)
                    }
                }
            }
            26 -> {
                val surfaceList = target as SurfaceListFuture
                // Runs as a timeout check: if the delegate has not finished yet, the completer
                // fails with a TimeoutException and the list future is cancelled. If it is already
                // done, nothing happens.
                if (!surfaceList.delegate.isDone) {
                    val timeout = TimeoutException("Cannot complete surfaceList within 5000")
                    (argument as ResultCompleter).setException(timeout)
                    surfaceList.cancel(true)
                }
                return
            }
            27 -> {
                DeltaRequestLoop.e(target as DeltaRequestLoop, argument as Call<*>)
                return
            }
            28 -> {
                val error = argument as AbstractRequestLoop.AbortByWebimErrorException
                DeltaRequestLoop.d(target as DeltaRequestLoop, error)
                return
            }
            else -> {
                // Any kind outside 0 to 28 ends up here.
                DeviceCacheManager.a(target as DeviceCacheManager, argument as Context)
                return
            }
        }
    }
}
