/*
 * Runs one of several unrelated jobs on whatever thread calls it, chosen by the integer taskKind
 * fixed at construction. The owner and argument objects are untyped, and each branch of call casts
 * them to the types its kind needs, so a caller must pair a kind with matching objects or the cast
 * throws ClassCastException. Kinds 0 and 2 run a query and map cursor rows to entities, and kind 1
 * inserts one row inside a transaction. The other kinds build or look up values from providers,
 * caches and services. finalize releases the query argument for the two query kinds.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import cloud.mindbox.mobile_sdk.models.Configuration
import cloud.mindbox.mobile_sdk.monitoring.data.room.entities.MonitoringEntity
import cloud.mindbox.mobile_sdk.repository.MindboxDatabase_Impl
import com.google.android.gms.ads.internal.client.zzay
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.ads.zzcba
import com.google.android.gms.internal.ads.zzcgt
import com.google.android.gms.internal.ads.zzgoz
import com.google.android.gms.measurement.internal.zzal
import com.google.android.gms.measurement.internal.zzn
import com.google.gson.reflect.TypeToken
import com.dorsaza.tanuki.data.database.TanukiDatabase_Impl
import com.dorsaza.tanuki.data.database.entity.PromoEntity
import java.io.InputStream
import java.lang.reflect.Type
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class TaskCallable : Callable<Any?> {
    /**
     * What owner and argument hold depends on taskKind; each branch of call shows the types its
     * kind casts them to.
     */
    val owner: Any?
    val argument: Any?
    val taskKind: Int

    /**
     * The flag parameter is neither stored nor read. Apart from it, this constructor differs from
     * the other only in taking argument before owner.
     */
    constructor(argument: Any?, owner: Any?, flag: Boolean, taskKind: Int) {
        this.taskKind = taskKind
        this.owner = owner
        this.argument = argument
    }

    constructor(owner: Any?, taskKind: Int, argument: Any?) {
        this.taskKind = taskKind
        this.owner = owner
        this.argument = argument
    }

    /**
     * Dispatch is on taskKind. Kinds 0 to 14 have their own branches, and every other value,
     * including negatives, falls to the else branch that reads consent settings.
     */
    override fun call(): Any? {
        // Only kind 0 assigns obj, and it stays null when that query finds no row.
        var obj: Any? = null
        when (this.taskKind) {
            0 -> {
                val parentSpan = io.sentry.U0.c()
                // The value from U0.c() may be null, in which case v is not called and the k call
                // in the finally block is skipped.
                val transaction = parentSpan?.v("db.sql.room", "cloud.mindbox.mobile_sdk.data.ConfigurationsDao")
                // This branch closes only the cursor; the SqlQuery argument is released later, by
                // finalize.
                val query1 = DatabaseUtils.query(
                    (this.owner as TaggedHolder2).primary as MindboxDatabase_Impl,
                    this.argument as SqlQuery
                )
                try {
                    // Column positions are looked up by name once, before any row is read, so the
                    // mapping does not depend on the column order of the query.
                    val columnIndexOrThrow = CursorUtils.columnIndex(query1, "configurationId")
                    val columnIndexOrThrow2 = CursorUtils.columnIndex(query1, "previousInstallationId")
                    val columnIndexOrThrow3 = CursorUtils.columnIndex(query1, "previousDeviceUUID")
                    val columnIndexOrThrow4 = CursorUtils.columnIndex(query1, "endpointId")
                    val columnIndexOrThrow5 = CursorUtils.columnIndex(query1, "domain")
                    val columnIndexOrThrow6 = CursorUtils.columnIndex(query1, "packageName")
                    val columnIndexOrThrow7 = CursorUtils.columnIndex(query1, "versionName")
                    val columnIndexOrThrow8 = CursorUtils.columnIndex(query1, "versionCode")
                    val columnIndexOrThrow9 = CursorUtils.columnIndex(query1, "subscribeCustomerIfCreated")
                    val columnIndexOrThrow10 = CursorUtils.columnIndex(query1, "shouldCreateCustomer")
                    // Only the first row is read and any further rows are ignored; an empty result
                    // skips the block, so the call returns null.
                    if (query1.moveToFirst()) {
                        val j = query1.getLong(columnIndexOrThrow)
                        val string: String?
                        val string1: String? = if (query1.isNull(columnIndexOrThrow2)) {
                            null
                        } else {
                            query1.getString(columnIndexOrThrow2)
                        }
                        val string2: String? = if (query1.isNull(columnIndexOrThrow3)) {
                            null
                        } else {
                            query1.getString(columnIndexOrThrow3)
                        }
                        val string3: String? = if (query1.isNull(columnIndexOrThrow4)) {
                            null
                        } else {
                            query1.getString(columnIndexOrThrow4)
                        }
                        val string4: String? = if (query1.isNull(columnIndexOrThrow5)) {
                            null
                        } else {
                            query1.getString(columnIndexOrThrow5)
                        }
                        val string5: String? = if (query1.isNull(columnIndexOrThrow6)) {
                            null
                        } else {
                            query1.getString(columnIndexOrThrow6)
                        }
                        val string6: String? = if (query1.isNull(columnIndexOrThrow7)) {
                            null
                        } else {
                            query1.getString(columnIndexOrThrow7)
                        }
                        // versionCode is read as text, like the other string columns, not as a
                        // number.
                        if (query1.isNull(columnIndexOrThrow8)) {
                            string = null
                        } else {
                            string = query1.getString(columnIndexOrThrow8)
                        }
                        // The two flag columns are stored as integers and map to true for any
                        // nonzero value, so 0 gives false while 1 or 2 give true.
                        obj = Configuration(
                            j,
                            string1,
                            string2,
                            string3,
                            string4,
                            string5,
                            string6,
                            string,
                            query1.getInt(columnIndexOrThrow9) != 0,
                            query1.getInt(columnIndexOrThrow10) != 0
                        )
                    }
                    return obj
                } finally {
                    // The cursor is closed before k runs, on both the return path and the
                    // exception path.
                    query1.close()
                    transaction?.k()
                }
            }
            1 -> {
                val parentSpan = io.sentry.U0.c()
                val transaction2 = parentSpan?.v("db.sql.room", "cloud.mindbox.mobile_sdk.monitoring.data.room.dao.MonitoringDao")
                // Here owner supplies both the database and the dao, and argument is the entity to
                // insert.
                val monitoringDaoHolder = this.owner as MonitoringDaoHolder
                val roomDatabase = monitoringDaoHolder.database
                // setTransactionSuccessful is reached only if insert returns. A throwing insert
                // therefore ends the transaction without it, and nothing is committed.
                roomDatabase.beginTransaction()
                try {
                    monitoringDaoHolder.dao.insert(this.argument as MonitoringEntity)
                    roomDatabase.setTransactionSuccessful()
                    // b is called with T1.OK only on the success path. On an exception the finally
                    // block still runs endTransaction and k.
                    transaction2?.b(io.sentry.T1.OK)
                    // Unit gives the Callable a non-null result for a completed insert.
                    return Unit
                } finally {
                    // endTransaction runs whether or not the insert succeeded, which keeps each
                    // beginTransaction paired with an end.
                    roomDatabase.endTransaction()
                    transaction2?.k()
                }
            }
            2 -> {
                val parentSpan = io.sentry.U0.c()
                val transaction3 = parentSpan?.v("db.sql.room", "com.dorsaza.tanuki.data.database.dao.PromoDao")
                // As in kind 0, only the cursor is closed here, and the query argument is released
                // by finalize.
                val query2 = DatabaseUtils.query(
                    (this.owner as ComponentHolder).primary as TanukiDatabase_Impl,
                    this.argument as SqlQuery
                )
                try {
                    val columnIndexOrThrow11 = CursorUtils.columnIndex(query2, "id")
                    val columnIndexOrThrow12 = CursorUtils.columnIndex(query2, "alias")
                    val columnIndexOrThrow13 = CursorUtils.columnIndex(query2, "backgroundColor")
                    val columnIndexOrThrow14 = CursorUtils.columnIndex(query2, "body")
                    val columnIndexOrThrow15 = CursorUtils.columnIndex(query2, "bodyShort")
                    val columnIndexOrThrow16 = CursorUtils.columnIndex(query2, "fontColor")
                    val columnIndexOrThrow17 = CursorUtils.columnIndex(query2, "title")
                    val columnIndexOrThrow18 = CursorUtils.columnIndex(query2, "images")
                    val columnIndexOrThrow19 = CursorUtils.columnIndex(query2, "promocode")
                    val columnIndexOrThrow20 = CursorUtils.columnIndex(query2, "address")
                    val columnIndexOrThrow21 = CursorUtils.columnIndex(query2, "background")
                    val columnIndexOrThrow22 = CursorUtils.columnIndex(query2, "color")
                    val columnIndexOrThrow23 = CursorUtils.columnIndex(query2, "href")
                    val columnIndexOrThrow24 = CursorUtils.columnIndex(query2, "btnTitle")
                    // The list is sized to the cursor's row count up front, and moveToNext starts
                    // from before the first row. An empty result therefore returns an empty list,
                    // not null.
                    val arrayList = ArrayList<PromoEntity>(query2.count)
                    while (query2.moveToNext()) {
                        val i = query2.getInt(columnIndexOrThrow11)
                        val string7: String? = if (query2.isNull(columnIndexOrThrow12)) {
                            null
                        } else {
                            query2.getString(columnIndexOrThrow12)
                        }
                        val string8: String? = if (query2.isNull(columnIndexOrThrow13)) {
                            null
                        } else {
                            query2.getString(columnIndexOrThrow13)
                        }
                        val string9: String? = if (query2.isNull(columnIndexOrThrow14)) {
                            null
                        } else {
                            query2.getString(columnIndexOrThrow14)
                        }
                        val string10: String? = if (query2.isNull(columnIndexOrThrow15)) {
                            null
                        } else {
                            query2.getString(columnIndexOrThrow15)
                        }
                        val string11: String? = if (query2.isNull(columnIndexOrThrow16)) {
                            null
                        } else {
                            query2.getString(columnIndexOrThrow16)
                        }
                        val string12: String? = if (query2.isNull(columnIndexOrThrow17)) {
                            null
                        } else {
                            query2.getString(columnIndexOrThrow17)
                        }
                        val string13: String? = if (query2.isNull(columnIndexOrThrow18)) {
                            null
                        } else {
                            query2.getString(columnIndexOrThrow18)
                        }
                        // The images column holds a JSON list of strings.
                        val list: MutableList<String>? = if (string13 == null) {
                            null
                        } else {
                            // An anonymous TypeToken subclass keeps the full generic type
                            // MutableList<String>, which a plain class literal would lose to
                            // erasure.
                            val type: Type = object : TypeToken<MutableList<String>>() {}.type
                            com.google.gson.a().e(string13, type) as MutableList<String>?
                        }
                        val string14: String? = if (query2.isNull(columnIndexOrThrow19)) {
                            null
                        } else {
                            query2.getString(columnIndexOrThrow19)
                        }
                        // The metadata object is built only when at least one of address,
                        // background, color, href or btnTitle is non-null; if all five are NULL,
                        // the entity gets null. For example, a row with only href set yields
                        // PromoMetadataJson(null, null, null, href, null).
                        val metadataJson: PromoMetadataJson? = if (!query2.isNull(columnIndexOrThrow20) || !query2.isNull(columnIndexOrThrow21) || !query2.isNull(columnIndexOrThrow22) || !query2.isNull(columnIndexOrThrow23) || !query2.isNull(columnIndexOrThrow24)) {
                            val string15 = if (query2.isNull(columnIndexOrThrow20)) {
                                null
                            } else {
                                query2.getString(columnIndexOrThrow20)
                            }
                            PromoMetadataJson(
                                string15,
                                if (query2.isNull(columnIndexOrThrow21)) {
                                    null
                                } else {
                                    query2.getString(columnIndexOrThrow21)
                                },
                                if (query2.isNull(columnIndexOrThrow22)) {
                                    null
                                } else {
                                    query2.getString(columnIndexOrThrow22)
                                },
                                if (query2.isNull(columnIndexOrThrow23)) {
                                    null
                                } else {
                                    query2.getString(columnIndexOrThrow23)
                                },
                                if (query2.isNull(columnIndexOrThrow24)) {
                                    null
                                } else {
                                    query2.getString(columnIndexOrThrow24)
                                }
                            )
                        } else {
                            null
                        }
                        // The entity takes metadataJson before the images list and promocode,
                        // which is not the order the columns are read in.
                        arrayList.add(
                            PromoEntity(
                                i,
                                string7,
                                string8,
                                string9,
                                string10,
                                string11,
                                string12,
                                metadataJson,
                                list,
                                string14
                            )
                        )
                    }
                    return arrayList
                } finally {
                    query2.close()
                    transaction3?.k()
                }
            }
            3 -> {
                // get is called on the pending task, if there is one, before the payload is read;
                // a null pendingTask skips that step.
                val pendingTask = (this.argument as TaskArgument).pendingTask
                pendingTask?.get()
                val payload = (this.argument as TaskArgument).payload
                // A null payload leaves the builder unchanged, and the branch returns null either
                // way.
                if (payload != null) {
                    // Besides the parse failure handled below, a NullPointerException thrown
                    // during the merge is also caught and ignored, and the branch still returns
                    // null.
                    try {
                        val response = this.owner as SharedMessageBuilder
                        // The builder is shared, so the merge runs while holding its monitor.
                        // Other code that synchronizes on the same builder cannot run in the
                        // middle of a merge.
                        synchronized(response) {
                            val bytes = payload.toByteArray()
                            response.mergeFrom(
                                bytes,
                                bytes.size,
                                ExtensionRegistry.empty()
                            )
                        }
                    } catch (exception: zzgoz) {
                        // A payload that cannot be parsed is skipped.
                    } catch (exception: NullPointerException) {
                    }
                }
                return null
            }
            4 -> {
                // entries maps each Context to its cached info, and the Context passed as argument
                // is the key.
                val their = (this.owner as ContextInfoCache).entries
                val their2 = this.argument as Context
                val their3 = their.get(their2) as CachedContextInfo?
                val time2 = run {
                    // A cached entry is reused while createdAt plus the ttl flag is at least the
                    // current time. For example, with a ttl of 60000 and createdAt of 1000, a call
                    // at 61000 reuses it and a call at 61001 builds fresh info.
                    if (their3 != null) {
                        val plus = (CacheFlags.ttl.value() as Long) + their3.createdAt
                        // The ad clock is looked up, the time itself comes from the system.
                        zzt.zzB()
                        if (plus >= System.currentTimeMillis()) {
                            // A fresh entry seeds the builder with its cached info; otherwise the
                            // builder starts from the Context alone.
                            return@run ContextInfoBuilder(their2, their3.info).build()
                        }
                    }
                    ContextInfoBuilder(their2).build()
                }
                // The result is stored back under the same Context, replacing any earlier entry,
                // whether it was reused or rebuilt.
                their.put(their2, CachedContextInfo(time2))
                return time2
            }
            5 -> {
                val their5 = this.argument as AnalyticsInvoker
                // The method is named by a string, and whatever callMethod returns is cast to a
                // nullable String; a result of another type throws ClassCastException.
                return their5.callMethod(this.owner as Context, "getAppInstanceId") as String?
            }
            6 -> {
                val their6 = this.argument as EncoderHolder
                // Each holder field is cast to the type its zzcba constructor position needs, and
                // the last two constructor arguments are always null here.
                val bundle = (this.owner as ProviderHolder).provider.get() as Bundle
                // This string comes through two levels: zzb() on the value source yields an
                // InstanceProvider, and that provider's get gives the value.
                val string16 = ((their6.valueSource as ProviderFactory).zzb() as InstanceProvider).get() as String
                val template = their6.versionInfo as zzcgt
                val applicationInfo = their6.appInfo as ApplicationInfo
                val str2 = their6.packageName as String
                val arrayList2 = their6.extras as ArrayList<String>
                val packageInfo = their6.packageInfo as PackageInfo
                val str3 = their6.tag as String
                return zzcba(
                    bundle,
                    template,
                    applicationInfo,
                    str2,
                    arrayList2,
                    packageInfo,
                    string16,
                    str3,
                    null,
                    null
                )
            }
            7 -> {
                val their7 = this.argument as AdLoadState
                // The load state is flagged and the loader marked complete before the listener
                // runs, so both are already set when onLoaded is called.
                their7.loaded.zzd(true)
                val loader = this.owner as AdLoader
                loader.setComplete(true)
                val dy = loader.zzj()
                their7.listener.onLoaded(dy)
                return null
            }
            8 -> {
                val their8 = this.argument as ComponentRegistry2
                val request = this.owner as zzcba
                val their9 = their8.remoteRequest as RemoteStreamRequest
                val lock = their9.lock
                // The lock guards started. Only the first caller stores the request, connects the
                // client and hands a RequestTask with the background executor to the future, while
                // later or concurrent callers get the same resultFuture without repeating that
                // setup.
                val future = synchronized(lock) {
                    if (their9.started) {
                        their9.resultFuture
                    } else {
                        their9.started = true
                        their9.request = request
                        their9.client.checkAvailabilityAndConnect()
                        their9.resultFuture.zzc(RequestTask(their9, 18), Executors2.background)
                        their9.resultFuture
                    }
                }
                // The wait happens after the lock is released, so callers do not block one another
                // while waiting. It is bounded by the timeout flag, which is read as an Int and
                // used as seconds.
                return future.get(
                    (zzay.zzc().a(AdFlags.streamTimeoutSeconds) as Int).toLong(),
                    TimeUnit.SECONDS
                ) as InputStream
            }
            9 -> {
                val their10 = this.argument as SignalFetcher
                return their10.source.zzg(this.owner as Context)
            }
            10 -> {
                // The JSON comes from the argument's provider and the metadata from the owner's
                // provider.
                val their11 = (this.argument as ProviderHolder).provider.get() as JSONObject
                val fi = (this.owner as ProviderHolder).provider.get() as ResponseMetadata
                return ParsedResponse(their11, fi)
            }
            11 -> {
                val it = (this.argument as ProviderHolder).provider.get() as ResponseParser
                // Here owner is a ValueHolder rather than a ProviderHolder, and its value supplies
                // both the json and metadata parts.
                val one = (this.owner as ValueHolder).value as ResponseParts
                return CombinedResponse(it, one.json, one.metadata)
            }
            12 -> {
                // Each element is an InstanceProvider whose get may yield null. Null listeners are
                // skipped, and the rest receive owner in list order.
                val their12 = (this.argument as ArrayList<*>).iterator()
                while (their12.hasNext()) {
                    val listener = (their12.next() as InstanceProvider).get() as ResultListener?
                    listener?.onResult(this.owner)
                }
                // owner is returned unchanged, so the task's result is the same object the
                // listeners were given.
                return this.owner
            }
            13 -> {
                val two = this.owner as MeasurementService
                // checkOnWorker is called before any manager state is read, here and in kind 14.
                two.manager.checkOnWorker()
                val bundle = two.manager.bundleFor((this.argument as zzn).a)
                return zzal(bundle)
            }
            14 -> {
                val two = this.owner as MeasurementService
                two.manager.checkOnWorker()
                val d = two.manager.storage
                // requireInitialized is called on storage before lookup runs.
                MeasurementManager.requireInitialized(d)
                return d.lookup(this.argument as String)
            }
            else -> {
                // Field a is used as the app id and passes checkNotEmpty before any consent
                // lookup.
                val their13 = this.argument as zzn
                val appId = their13.a
                WindowController.checkNotEmpty(appId)
                val combinedConsent = (this.owner as MeasurementManager).consentFor(appId)
                // Two checks must both allow analytics storage: the stored consent for appId, and
                // the settings built from field v with the number 100. If either denies it, a
                // message is logged and null is returned instead of an id.
                if (combinedConsent.allows(ConsentType.ANALYTICS_STORAGE) &&
                    ConsentSettings.fromSource(100, their13.v).allows(ConsentType.ANALYTICS_STORAGE)) {
                    return (this.owner as MeasurementManager).appInfoFor(their13).appInstanceId()
                } else {
                    (this.owner as MeasurementManager).zzj().logger.log("Analytics storage consent denied. Returning null app instance id")
                    return null
                }
            }
        }
    }

    /**
     * Only kinds 0 and 2 take a SqlQuery as argument, so only they release it here; the other
     * kinds have nothing to release.
     */
    @Throws(Throwable::class)
    fun finalize() {
        when (this.taskKind) {
            0 -> (this.argument as SqlQuery).release()
            2 -> (this.argument as SqlQuery).release()
            else -> {
                // Nothing else to release.
            }
        }
    }
}
