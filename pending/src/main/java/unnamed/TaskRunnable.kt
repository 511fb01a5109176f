/*
 * TaskRunnable packs many unrelated deferred jobs into one Runnable: it stores an untyped target,
 * an integer kind and an untyped payload, and run() casts both objects to the types that kind
 * expects before doing that job. A mismatch between kind and the objects fails with a
 * ClassCastException only when run() executes, not when the task is built. Some kinds chain into
 * others: kind 12 processes a capture on the current thread and posts kind 13 or 14 to the
 * main-thread executor, and those post kind 24 or 23 to the dispatcher's executor. Kinds 0 and 28
 * both end by calling scheduleNext on their target, and kind 28 does so even when the wrapped task
 * throws.
 */
package unnamed

import android.app.job.JobParameters
import android.content.ContentResolver
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.OpenableColumns
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.camera.core.ImageCaptureException
import androidx.recyclerview.widget.RecyclerView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.messaging.ImageDownload
import com.dorsaza.tanuki.core.model.FastRepeatCounterProducts
import com.dorsaza.tanuki.core.model.FastRepeatData
import com.dorsaza.tanuki.feature.menu.presentation.MenuFragment
import com.dorsaza.tanuki.feature.repeatorder.FastRepeatOrderFragment
import com.dorsaza.tanuki.new_architercture.tarot.TarotCardView
import com.dorsaza.tanuki.new_architercture.tarot.TarotFragment
import com.dorsaza.tanuki.ui.tips.TipsFragment
import com.dorsaza.tanuki.ui.view.RecyclerViewIndicator
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLConnection
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import ru.webim.android.sdk.MessageTracker
import ru.webim.android.sdk.impl.HistoryStorage
import ru.webim.android.sdk.impl.MessageComposingHandlerImpl
import ru.webim.android.sdk.impl.MessageImpl
import ru.webim.android.sdk.impl.SQLiteHistoryStorage

/** Выполняет одну из отложенных задач, выбранную по [kind]. */
class TaskRunnable(val target: Any?, val kind: Int, val payload: Any?) : Runnable {

    /**
     * Fixes kind at 28, so run() executes payload and then advances target through scheduleNext.
     */
    constructor(payload: Runnable, target: SerialExecutor) : this(kind = 28, target = target, payload = payload)

    /**
     * The branch is chosen by kind alone; any value other than 0 to 28 falls through to the
     * view-tagging else branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val boundQueue = target as RunnableQueue
                // A false result from offer becomes an IllegalStateException, so the runnable is
                // never dropped silently, and scheduleNext is reached only after a successful
                // enqueue.
                if (!(boundQueue.queue as ArrayDeque<Runnable>).offer(payload as Runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                boundQueue.scheduleNext()
            }

            1 -> {
                val buffer = target as VariableRegistry
                val modules = payload as Array<RuntimeModule>
                // copyOf hands updateVariables a fresh shallow array, so rearranging it on either
                // side does not affect the other.
                buffer.updateVariables(modules.copyOf())
            }

            2 -> {
                val fragment = target as FastRepeatOrderFragment
                // The fragment must still be added and attached, and must have a view, because
                // getBinding and the adapter are used below; otherwise the branch does nothing.
                if (fragment.isAdded && !fragment.isDetached && fragment.view != null) {
                    // Integer division by 76 drops the remainder, e.g. a container width of 400
                    // gives 5 columns.
                    val columnsCount = fragment.getBinding().productsContainer.width / 76
                    val itemsList = payload as List<*>
                    // More than 6 items reserve 3 columns, otherwise 2; with 5 columns and 8 items
                    // this leaves fastRepeatItemsCount = 2.
                    val normalListRange: Int = if (itemsList.size > 6) {
                        3
                    } else {
                        2
                    }
                    val fastRepeatItemsCount = columnsCount - normalListRange

                    // counterRange counts the items that do not fit; for 8 items with 2 shown it
                    // is 6, so a counter holding 6 is built, and when every item fits the counter
                    // stays null.
                    val counterRange: Int = itemsList.size - fastRepeatItemsCount
                    var counter: FastRepeatCounterProducts? = null
                    if (counterRange > 0) {
                        counter = FastRepeatCounterProducts(counterRange)
                    }
                    // With zero or a negative number of free columns the adapter is not updated at
                    // all.
                    if (fastRepeatItemsCount > 0) {
                        // take keeps the leading items and the counter or null is appended;
                        // filterIsInstance then drops null and anything that is not
                        // FastRepeatData, so the counter stays only if its type is FastRepeatData.
                        val withPrefixItems =
                            itemsList.take(fastRepeatItemsCount).plus<Any?>(element = counter)
                                .filterIsInstance<FastRepeatData>()
                                .toList()
                        fragment.adapter.setItems(withPrefixItems)
                    }
                }

            }

            3 -> {
                val worker = target as AttachmentWorker
                // Without a context nothing is copied and no result is posted.
                val context = worker.context as Context?
                if (context != null) {

                    val uri = payload as Uri
                    var file: File? = null
                    // The MIME type comes from the content resolver for content URIs, from the
                    // file-name map keyed by the last path segment for file URIs, and is null for
                    // any other scheme.
                    val type = if (uri.scheme == ContentResolver.SCHEME_CONTENT) context.contentResolver.getType(uri)
                    else if (uri.scheme == ContentResolver.SCHEME_FILE) URLConnection.getFileNameMap()
                        .getContentTypeFor(uri.lastPathSegment)
                    else null
                    // A null type leaves fileExt and the first fileName null; e.g. image/png gives
                    // the extension png and the name segment.png.
                    val fileExt = type?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
                    var fileName = fileExt?.let { "${uri.lastPathSegment}.$it" }
                    try {
                        val inputStream = context.contentResolver.openInputStream(uri)
                        if (inputStream != null) {
                            // The temporary file is created in the app cache directory with the
                            // prefix webim and fileExt as its suffix.
                            val tempFile = File.createTempFile("webim", fileExt, context.cacheDir)
                            // file is assigned before copying, so the catch block can still delete
                            // a partly written copy.
                            file = tempFile
                            inputStream.use { input ->
                                io.sentry.config.a.g(
                                    FileOutputStream(tempFile),
                                    tempFile
                                ).use { outputStream ->
                                    val buffer =
                                        ByteArray(4096)
                                    // Data moves in 4096-byte chunks until read returns -1 at end
                                    // of stream; both use blocks close their streams even if a
                                    // write throws.
                                    while (true) {
                                        val nBytesRead = input.read(buffer)
                                        if (nBytesRead == -1) break
                                        outputStream.write(buffer, 0, nBytesRead)
                                    }
                                }
                            }
                            // After a successful copy, the display name from the resolver's first
                            // row, when there is one, replaces the name built from the URI.
                            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                                if (cursor.moveToFirst()) {
                                    fileName =
                                        cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                                }
                            }
                        }
                    } catch (e: IOException) {
                        io.sentry.config.a.l("WEBIM", "failed to copy selected file", e)
                        file?.let {
                            if (!it.delete()) {
                                io.sentry.config.a.l0("WEBIM", "failed to deleted file " + it.name)
                            }
                        }
                        // Clearing file sends the code below to the failure task.
                        file = null
                    }
                    // The outcome goes to the chat fragment through the worker's handler; when
                    // there is no fragment, nothing is posted.
                    val windowRef = worker.fragment as ChatFragment?
                    if (windowRef != null) {
                        val handler = worker.handler as Handler
                        // File, name and type must all be present for the success task; if any one
                        // is missing, TaskRunnable2 with kind 9 is posted instead.
                        if (file != null && fileName != null && type != null) {
                            handler.post(DispatchRunnable2(windowRef, file, fileName, type, 5))
                        } else {
                            handler.post(TaskRunnable2(windowRef, 9))
                        }
                    }
                }

            }

            4 -> {
                val subscription = target as CancellableResume
                val newProgress = payload as CoroutineContext2
                subscription.resumeUndispatched(newProgress, Unit)
            }

            5 -> {
                val imageDownload = target as ImageDownload
                val imageCallback = payload as DownloadResult
                ImageDownload.a(imageDownload, imageCallback)
            }

            6 -> {
                val jobService = target as JobInfoSchedulerService
                val jobInfo = payload as JobParameters
                // Passing false to jobFinished tells JobScheduler that the job does not need to be
                // rescheduled.
                jobService.jobFinished(jobInfo, false)
            }

            7 -> {
                // target may be null; the menu content is updated in either case, after the
                // optional callback has run.
                val layoutChange = target as (() -> Unit)?
                layoutChange?.invoke()
                val fragment = payload as MenuFragment
                fragment.getBinding().content.update()
            }

            8 -> {
                val handler = target as MessageComposingHandlerImpl
                val file = payload as String
                MessageComposingHandlerImpl.a(handler, file)
            }

            9 -> {
                val subscription = target as Observer2
                val publisher = payload as Subscribable
                publisher.subscribe(subscription)
            }

            10 -> {
                val cacheMap = target as CacheMap
                val lotList = payload as ContinuationEmitter
                cacheMap.accept(lotList)
            }

            11 -> {
                // The texture is created and then detached from the GL context, with a buffer size
                // equal to the provider's resolution, so the Surface wrapping it has the requested
                // size.
                val placeholderTexture = SurfaceTexture(0)
                val surfaceProvider = payload as SurfaceProvider
                placeholderTexture.setDefaultBufferSize(surfaceProvider.resolution.width, surfaceProvider.resolution.height)
                placeholderTexture.detachFromGLContext()
                val placeholderSurface = Surface(placeholderTexture)
                // The SurfaceReleaser receives both the surface and its texture, so both can be
                // released together once the provider reports back.
                surfaceProvider.provideSurface(
                    placeholderSurface,
                    AppPreferencesHolder.directExecutor(),
                    SurfaceReleaser(placeholderSurface, 0, placeholderTexture)
                )
            }

            12 -> {
                val dispatcher = target as Dispatcher2
                val innerRef = payload as Event2
                val callback = innerRef.callback

                // Success is posted as kind 13 and any failure as kind 14 with an
                // ImageCaptureException. Low memory and runtime errors are wrapped with their own
                // messages. Other Errors are not caught and propagate. Both outcomes go through
                // the main-thread executor because kinds 13 and 14 check for the main thread.
                try {
                    val result = dispatcher.process(innerRef)
                    AppPreferencesHolder.mainThreadExecutor().execute(TaskRunnable(callback, 13, result))
                } catch (e: ImageCaptureException) {
                    AppPreferencesHolder.mainThreadExecutor().execute(TaskRunnable(callback, 14, e))
                } catch (e: OutOfMemoryError) {
                    val imageCaptureException =
                        ImageCaptureException("Processing failed due to low memory.", e)
                    AppPreferencesHolder.mainThreadExecutor().execute(TaskRunnable(callback, 14, imageCaptureException))
                } catch (e: RuntimeException) {
                    val imageCaptureException = ImageCaptureException("Processing failed.", e)
                    AppPreferencesHolder.mainThreadExecutor().execute(TaskRunnable(callback, 14, imageCaptureException))
                }
            }

            13 -> {
                // Results for an aborted request are dropped silently. Otherwise checkState
                // requires the capture future to be done already, so the final result must follow
                // the image-captured step. The request is then marked complete before the image
                // goes to the dispatcher's executor as kind 24.
                val cachedListener = (target as Result2).requestState
                val image = payload as CapturedImage
                ThreadChecks.checkMainThread()
                if (!cachedListener.isAborted) {
                    Checks.checkState(
                        cachedListener.captureState.future.isDone(),
                        "onImageCaptured() must be called before onFinalResult()"
                    )
                    cachedListener.markComplete()
                    cachedListener.dispatcher.executor.execute(TaskRunnable(cachedListener.dispatcher, 24, image))
                }
            }

            14 -> {
                // Same ordering as kind 13. An aborted request is ignored, the capture future must
                // be done, and markComplete runs before the exception goes to the dispatcher's
                // executor as kind 23.
                val cachedListener = (target as Result2).requestState
                val exception = payload as ImageCaptureException
                ThreadChecks.checkMainThread()
                if (!cachedListener.isAborted) {
                    Checks.checkState(
                        cachedListener.captureState.future.isDone(),
                        "onImageCaptured() must be called before onFinalResult()"
                    )
                    cachedListener.markComplete()
                    val listener = cachedListener.dispatcher
                    ThreadChecks.checkMainThread()
                    listener.executor.execute(TaskRunnable(listener, 23, exception))
                }
            }

            15 -> {
                val indicator = target as RecyclerViewIndicator
                // The position is reset to 0, and the listener is removed before it is added so it
                // is never registered twice. The manual idle-state call then syncs the indicator
                // at once, without waiting for a scroll.
                indicator.setCurrentPosition(0)
                val recyclerView = payload as RecyclerView
                val scrollListener = indicator.scrollListener
                recyclerView.removeOnScrollListener(scrollListener)
                recyclerView.addOnScrollListener(scrollListener)
                scrollListener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE)
            }

            16 -> {
                val fontApplier = target as FontApplier
                val typeface = payload as Typeface
                fontApplier.applyTypeface(typeface)
            }

            17 -> {
                val callback = target as MessageTracker.GetMessagesCallback
                val messages = payload as List<*>
                SQLiteHistoryStorage.d(callback, messages)
            }

            18 -> {
                val callback = target as HistoryStorage.UpdateHistoryCallback
                val message = payload as MessageImpl
                SQLiteHistoryStorage.f(callback, message)
            }

            19 -> {
                val callback = target as HistoryStorage.UpdateHistoryCallback
                val message = payload as String
                SQLiteHistoryStorage.i(callback, message)
            }

            20 -> {
                val storage = target as SQLiteHistoryStorage
                val list = payload as List<*>
                SQLiteHistoryStorage.b(storage, list)
            }

            21 -> {
                val controllerHolder = target as ClosableResource
                val callbackRef =
                    payload as AtomicReference<Callback2>
                // The reference must already hold a callback, because get() is dereferenced
                // directly; the holder is passed on wrapped in a ControllerRef.
                callbackRef.get().accept(ControllerRef(controllerHolder))
            }

            22 -> {
                val registry = target as SessionRegistry
                val listener = payload as CaptureRequestState
                // If the request state is not in pendingRequests, the collection is left
                // unchanged.
                registry.pendingRequests.remove(listener)
            }

            23 -> {
                val dispatcher = target as CallbackDispatcher
                val callback = dispatcher.callback
                    ?: throw IllegalStateException("One and only one callback is allowed.")
                val exception = payload as ImageCaptureException
                callback.showCaptureError(exception)
            }

            24 -> {
                val dispatcher = target as CallbackDispatcher
                Objects.requireNonNull(dispatcher.callback)
                val image = payload as CapturedImage
                // The callback owns the image from here and closes it when done.
                dispatcher.callback!!.onCaptureSuccess(image)
            }

            25 -> {
                val cardView = target as TarotCardView
                val from = payload as ViewGroup
                cardView.isRevealed = false
                val binding = cardView.binding
                val faceDownContainer = binding.faceDownContainer
                // setFaceDown receives true only when the change came from the face-down
                // container. isFlipping is cleared only for the final container, and isRevealed is
                // cleared in every case.
                cardView.setFaceDown(from == faceDownContainer)
                if (from == binding.finalContainer) {
                    cardView.isFlipping = false
                }
            }

            26 -> {
                val fragment = target as TarotFragment
                val completion = payload as Runnable?
                fragment.pendingAnimations.decrementAndGet()
                completion?.run()
            }

            27 -> {
                val tipsFragment = target as TipsFragment
                val cameraProvider = payload as Provider2
                // Nothing happens when the fragment is no longer active.
                if (Checks.isActive(tipsFragment)) {
                    val myCameraProvider = cameraProvider.get() as CameraSessionProvider
                    val useCaseBuilder = UseCaseBuilder(1)
                    // Capture mode 1 is written into the builder's config before build, so the
                    // built use case carries it.
                    useCaseBuilder.mutableConfig.insertOption(CaptureOptionKeys.captureMode, 1)

                    tipsFragment.imageCapture = useCaseBuilder.build()
                    val cameraSelector = LensSelector.DEFAULT_BACK_CAMERA
                    val useCases = arrayOf<CameraUseCase>(tipsFragment.imageCapture)
                    val cameraX = myCameraProvider.cameraX
                    // Without a CameraX instance the mode counts as 0; with one, its components
                    // must exist, otherwise IllegalStateException is thrown.
                    val currentOperatingMode: Int = if (cameraX == null) {
                        0
                    } else {
                        val components = cameraX.components
                            ?: throw IllegalStateException(
                                "CameraX not initialized yet."
                            )
                        (components.coordinator as OperatingModeState).operatingMode
                    }

                    // Mode 2 aborts with UnsupportedOperationException before any mode or binding
                    // is changed.
                    if (currentOperatingMode == 2) {
                        throw UnsupportedOperationException(
                            "bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll()" +
                                    " first"
                        )
                    }

                    // переводим CameraX в режим одной камеры
                    if (cameraX != null) {
                        val components = cameraX.components
                            ?: throw IllegalStateException(
                                "CameraX not initialized yet."
                            )
                        val modeState = components.coordinator as OperatingModeState
                        // Each listener is switched to mode 1 under its own lock, and a listener
                        // leaving mode 2 also has its concurrent state reset; the coordinator's
                        // own mode is set to 1 only after that.
                        if (1 != modeState.operatingMode) {
                            for (listener in modeState.listeners as ArrayList<ModeListener>) {
                                val previousMode = modeState.operatingMode
                                synchronized(listener.lock) {
                                    listener.mode = 1
                                    if (previousMode == 2) {
                                        listener.resetConcurrentState()
                                    }
                                }
                            }
                        }
                        if (modeState.operatingMode == 2) {
                            (modeState.activeCameras as ArrayList<*>).clear()
                        }
                        modeState.operatingMode = 1
                    }

                    // The use case is bound to the fragment's lifecycle with the back-camera
                    // selector and an empty list before takePicture is called.
                    myCameraProvider.bindUseCases(tipsFragment, cameraSelector, Collections.emptyList(), useCases)

                    val context = tipsFragment.requireContext()
                    // From API 28 the context's main executor is used; before that, a Handler on
                    // the main looper is wrapped, so the capture callback runs on the main thread
                    // in both cases.
                    val executor: Executor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ContextExecutors.mainExecutor(context)
                    } else {
                        HandlerExecutor(Handler(context.mainLooper), 0)
                    }
                    tipsFragment.imageCapture.takePicture(executor, TaggedDelegate(tipsFragment, 9))
                }
            }
            28 -> {
                val taskRunnable = payload as Runnable
                val serialExecutor = target as SerialExecutor
                // finally makes the queue advance even when the wrapped task throws; the exception
                // still propagates out of run().
                try {
                    taskRunnable.run()
                } finally {
                    serialExecutor.scheduleNext()
                }
            }
            else -> {
                val tagger = target as ViewTagger
                val views = payload as Array<View>
                // A tag id of -1 disables its step. Each view gets its own System.nanoTime reading
                // under the timestamp id, and the clear id, when enabled, is then set to null on
                // every view.
                if (tagger.timestampTagId != -1) {
                    for (v in views) {
                        v.setTag(tagger.timestampTagId, System.nanoTime())
                    }
                }
                if (tagger.clearTagId != -1) {
                    for (i in views.indices) views[i].setTag(tagger.clearTagId, null)
                }
            }
        }
    }
}
