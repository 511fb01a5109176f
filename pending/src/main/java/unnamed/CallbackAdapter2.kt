/*
 * Adapts one target object to many callback interfaces: every method casts target to the type it
 * expects and forwards the call to it or to objects reached from it. An instance therefore works
 * only for the interfaces matching the target it was built with; a target of another type makes
 * the cast fail at run time. Where a method serves several purposes, kind picks the branch, and
 * each method reads kind in its own when, so a number only has meaning inside that method. The
 * adapter keeps no state beyond its two fields.
 */
package unnamed

import android.util.Base64

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean
import com.yandex.pay.YPayResult

import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.text.StringsKt

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal._UtilJvmKt

import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageTracker

import timber.log.Timber

/**
 * Callback adapter serving several callback interfaces. Where one interface is used for
 * more than one purpose, [kind] selects what is done with [target].
 */
class CallbackAdapter2(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Deferred.DeferredHandler<Any>, TaskContinuation<Any, Any>, OnCompleteListener<Any>,
                                CompleterResolver,
                                SuccessListener,
                                DownloadFilter,
                                MessageTracker.GetMessagesCallback,
                                StoragePermissionCallback<YPayResult>,
                                Subscribable,
                                EventListener.Factory,
                                io.sentry.O0,
                                io.sentry.util.b<Any>,
                                io.sentry.M0,
                                GuardedAction
{
    // Passes the success result, which may be null, straight to the target handler.
    override fun onSuccess(result: Any?) {
        val handler = target as SuccessHandler
        handler.invoke(result)
    }

    override fun handle(provider: Provider<Any>) {
        val listener = target as CrashlyticsRemoteConfigListener
        RemoteConfigDeferredProxy.a(listener, provider)
    }

    // The cast to AppViewModel sits outside runCatching, so a wrong target throws. tokenLoaded is
    // set to true before the token is read, so it stays true even when reading or saving fails.
    // Any exception inside the block is logged through Timber and not rethrown.
    override fun onComplete(task: Task<Any>) {
        val viewModel = target as AppViewModel
        runCatching {
            viewModel.tokenLoaded.setValue(true)
            val token = task.k() as String?
            Timber.a.b("FirebaseMessaging token received")
            // A null token fails the !! check here, so saveDeviceId and the later steps are
            // skipped and only the error log runs.
            viewModel.deviceRepository.saveDeviceId(token!!)
            val user = io.sentry.protocol.E()
            user.b = token
            io.sentry.U0.g(user)
        }.exceptionOrNull()?.let { Timber.a.e(it) }
    }

    // Each call gets the listener returned by _UtilJvmKt.a for the target and that call.
    override fun create(call: Call): EventListener {
        val creator = target as EventListener
        return _UtilJvmKt.a(creator, call)
    }

    // Only kind 1 goes to SessionReportingCoordinator.b. Every other kind treats the target as a
    // CountDownLatch and goes to Utils.b, so an adapter built around a coordinator must use kind
    // 1.
    override fun then(task: Task<Any>): Any? {
        return when (kind) {
            1 -> {
                SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            }
            else -> {
                Utils.b(target as CountDownLatch, task)
            }
        }
    }

    // The result goes to the resultCallback in the target launcher's config, and that config must
    // be a PayConfig or the cast throws.
    override fun onResult(result: YPayResult) {
        val callback = target as PayLauncher
        val lazy = callback.config as PayConfig
        lazy.resultCallback.invoke(result)
    }

    // Every message in the list is resent through the resender's stream, but only while enabled is
    // true; otherwise the list is ignored, and an empty list does nothing.
    override fun receive(list: List<Message>) {
        val resender = target as MessageResender
        if (resender.enabled) {
            for (m in list) {
                resender.stream.resendMessage(m, null)
            }
        }
    }

    // kind 19 passes the target string, which may be null, to n.c. Kinds 20 to 22 read n.k or lock
    // n.m. Kind 23 and any other value pass the target's h() result to n.b, and only the fallback
    // also reports a segment name.
    override fun c(n: io.sentry.N0) {
        when (kind) {
            19 -> {
                val segmentTimestamp = target as String?
                n.c(segmentTimestamp)
            }
            20 -> {
                val sentryAndroidOptions = target as io.sentry.android.core.H
                // The branch runs only while a still reads 0L. Once a non-null a_4 date has been
                // stored in a, later calls leave a and b unchanged.
                if (sentryAndroidOptions.a.get() == 0L) {
                    val session = n.k
                    if (session != null) {
                        // A null session or a null a_4 stores nothing, so a stays 0L and a later
                        // call can still fill it.
                        val started = session.a_4?.clone() as Date?
                        if (started != null) {
                            sentryAndroidOptions.a.set((session.a_4?.clone() as Date?)!!.time)
                            sentryAndroidOptions.b.set(true)
                        }
                    }
                }
            }
            21 -> {
                // The flag is only ever set to true here, never back to false; a session without
                // an a_4 date leaves it as it was.
                val isSessionActive = target as AtomicBoolean
                val session = n.k
                if (session != null) {
                    if (session.a_4?.clone() != null) {
                        isSessionActive.set(true)
                    }
                }
            }
            22 -> {
                val activeSpan = target as io.sentry.android.core.internal.gestures.f
                // Holding the lock on n.m makes the check and the n.a() call one step for code
                // that also locks n.m. The check uses identity (===), not equals.
                synchronized(n.m) {
                    if (n.a_4 === activeSpan.e) {
                        n.a()
                    }
                }
            }
            23 -> {
                val screenshotRecorderCallback = target as io.sentry.android.replay.capture.g
                n.b(screenshotRecorderCallback.h())
            }
            else -> {
                val screenshotRecorderCallback = target as io.sentry.android.replay.capture.p
                n.b(screenshotRecorderCallback.h())

                val segmentName = n.c
                // A null n.c gives a null baseSegmentName, which is still passed on to b.
                val baseSegmentName = segmentName?.let { StringsKt.U('.', it, it) }
                screenshotRecorderCallback.l.b(
                    io.sentry.android.replay.capture.d.r[2],
                    screenshotRecorderCallback,
                    baseSegmentName
                )
            }
        }
    }

    override fun a(h: io.sentry.H0) {
        // Starts a new trace: the scope's current context (h) is replaced by a fresh one.
        val traceContext = io.sentry.H0()
        val scopeContext = target as io.sentry.N0
        scopeContext.q = traceContext
        val startTransaction = io.sentry.Q1(
            traceContext.a as io.sentry.protocol.t,
            traceContext.b,
            "default",
            null,
            null
        )
        startTransaction.i = "auto"

        // Each observer from getScopeObservers receives the new Q1 together with the target, in
        // list order, after q has already been replaced.
        scopeContext.j.getScopeObservers().forEach { observer ->
            observer.b(startTransaction, scopeContext)
        }
    }

    // The serializer is fetched from the target's a_4 on every call; nothing is cached here.
    override fun d(): Any {
        return (target as io.sentry.cache.c).a_4.getSerializer()
    }

    // Stores the completer on the target chosen by kind and returns a label string: kind 4 expects
    // a SettableResult and puts its hashCode in the label, kind 5 expects a SurfaceOutputHolder,
    // and any other kind expects a RepeatingRequestWaiter, whose toString appears in the label.
    override fun attachCompleter(data: FutureCompleter): Any {

        return when (kind) {

            4 -> {

                val repo = target as SettableResult

                repo.completer = data

                "SettableFuture hashCode: " + repo.hashCode()
            }

            5 -> {

                val char = target as SurfaceOutputHolder
                char.closeCompleter = data

                "SurfaceOutputImpl close future complete"
            }
            else -> {

                val waiter = target as RepeatingRequestWaiter

                waiter.completer = data

                "WaitForRepeatingRequestStart[" + waiter + "]"
            }
        }
    }

    // A null from acquireLatest adds nothing to the buffer. An IllegalStateException thrown
    // anywhere in the try, including from enqueue, is logged and not thrown; other exceptions
    // propagate.
    override fun onImageAvailable(image: ImageSource) {

        val control = target as ZslImageHandler
        try {

            val imageProxy: CameraImage? = image.acquireLatest()


            imageProxy?. let {

                control.imageBuffer.enqueue(it)
            }


        } catch ( ex: IllegalStateException) {

            CommonUtils2.log(
                "ZslControlImpl",
                "Failed to acquire latest image IllegalStateException = ${ex.message}"
            )
        }
    }

    // Without a version record, or with a null saved version, the file is always downloaded.
    // Versions are compared as strings, so server "10" against saved "9" gives a negative
    // compareTo and returns false.
    override fun shouldDownload(bean: DownLoadFileBean): Boolean {
        val vdrFile = target as VdrFileStore

        val versionNumFromServer = bean.getFileAccessInfo().getVersion()
        if (VdrFileStore.hasVersionRecord()) {
            val versionNumSp: String? = vdrFile.savedVersion
            LocationLog.log("VdrFileManager", "versionNumFromServer is: $versionNumFromServer, versionNumSp is: $versionNumSp")
            // a server version that is not newer than the saved one is not downloaded
            if (versionNumSp != null && versionNumFromServer.compareTo(versionNumSp) <= 0) {
                return false
            }
        }
        return true
    }

    // Each branch does its database work in one transaction, which commits only if
    // setTransactionSuccessful is reached. An exception skips that call, so endTransaction rolls
    // the work back. Kind 10 returns the report, kind 11 returns the deleted row count, and kind 9
    // and the fallback return null.
    override fun execute(): Any? {

        when (kind) {
            9 -> {
                // Clears the dropped-event counters and stores the upload time.
                val eventStore = (target as MetricsUploader).store as EventStore
                val database = eventStore.getDatabase()
                database.beginTransaction()
                try {
                    // Both statements share the transaction, so the counters are never cleared
                    // without the new upload time being stored, nor the reverse.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" +
                                eventStore.clock.now()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            10 -> {
                // Reads the dropped-event counters into a metrics report.
                val eventStore = target as EventStore
                val marker = MetricsReport.marker
                // The builder starts with an empty namespace and an empty entry list.
                // CursorHandler with code 11 receives it together with the map, and the value
                // tryWithCursor returns is cast to MetricsReport.
                val builder = MetricsBuilder()
                builder.period = null
                builder.sourceEntries = ArrayList<Any?>()
                builder.totals = null
                builder.namespace = ""
                val map = HashMap<Any?, Any?>()
                val database = eventStore.getDatabase()
                database.beginTransaction()
                val report: MetricsReport
                try {
                    report = EventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        CursorHandler(eventStore, map, builder, 11)
                    ) as MetricsReport
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return report
            }
            11 -> {
                // Counts events that are too old as dropped, then deletes them.
                val eventStore = target as EventStore
                // Events whose timestamp_ms is below now minus maxEventAge count as too old; for
                // example, now 100000 and maxEventAge 60000 give a cutoff of 40000.
                val cutoff = eventStore.clock.now() - eventStore.config.maxEventAge
                val database = eventStore.getDatabase()
                database.beginTransaction()
                val deleted: Int
                try {
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        // Drops are recorded per transport name before the delete and with the
                        // same cutoff argument. Both run in one transaction, so the recorded
                        // counts match the rows removed.
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            eventStore.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
            else -> {
                // Schedules an upload for every transport that still has stored events.
                val meStore = target as UploadRescheduler

                val toRespond: ArrayList<TransportInfo>

                // Rows are collected into a list while the transaction is open, and scheduling
                // starts only after endTransaction, so scheduler calls never run inside the
                // transaction.
                val database = (meStore.store as EventStore).getDatabase()
                database.beginTransaction()
                try {
                    // The join with distinct yields each transport context that has at least one
                    // stored event exactly once; contexts without events are not scheduled.
                    val cursor = database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                    try {
                        toRespond = ArrayList()
                        while (cursor.moveToNext()) {
                            val builder = TransportInfo.builder()
                            builder.setBackendName(cursor.getString(1))
                            builder.priority = PriorityCodec.fromValue(cursor.getInt(2))
                            val extras = cursor.getString(3)
                            // A null extras column leaves extras null; any other value is
                            // Base64-decoded with flag 0, which is Base64.DEFAULT.
                            builder.extras = if (extras == null) null else Base64.decode(extras, 0)
                            toRespond.add(builder.build())
                        }
                    } finally {
                        cursor.close()
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }

                for (backendRequest: TransportInfo in toRespond) {
                    meStore.scheduler.schedule(backendRequest, 1, false)
                    }
                return null
            }
        }
    }

    // For each source in the target map, the device rotation minus the source's baseRotation,
    // negated when mirrored, is applied to the paired target. For example, rotation 0 and
    // baseRotation 90 give -90, which becomes 270; if the source is mirrored, the value becomes 90
    // and stays 90.
    fun updateRotations(event: RotationEvent) {

        val deviceOrientation = event.rotation

        val oldOrientation = target as Map<RotationSource, RotationTarget>
        for ((key, value) in oldOrientation) {
            var relativeRotation: Int = deviceOrientation - key.baseRotation
            if (key.mirrored) {
                relativeRotation = -relativeRotation
            }
            val rect = TransformUtils.sharedRect
            // normalize into 0..359 degrees
            val degrees = (relativeRotation % 360 + 360) % 360
            value.applyRotation(degrees, -1)
        }
    }
}
