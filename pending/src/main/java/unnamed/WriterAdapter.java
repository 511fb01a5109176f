/*
 * Implements many unrelated interfaces in one adapter whose behavior is picked by an int kind and
 * whose single target is cast to whatever type the called method expects. When built over a
 * CodedOutput it writes protobuf wire fields: each writer emits a tag carrying a wire type, then
 * the payload. With other kinds it acts as a future callback (onSuccess, onFailure, onCleared), an
 * event forwarder (accept), a provider-backed map supplier (get), a renderer factory, a
 * pause/resume hook for a refresh timer, and a signal fetcher. The constructor's kind and target
 * must match the interface method later called, or the cast in that method throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.util.zzaz;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzl;
import com.google.android.gms.internal.ads.zzcba;
import com.google.android.gms.internal.ads.zzecu;
import com.google.android.gms.internal.ads.zzeka;
import com.google.android.gms.internal.measurement.zzja$zza;
import com.google.android.gms.location.LocationResult;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class WriterAdapter implements RenderersFactory, CompletionCallback, EventConsumer, ClearListener, zzl, RequestLoader, LoadListener, AsyncSupplier, ValueSupplier, LocationDispatcher, MediaTypeSource, EventLogger, FieldWriter {
    /**
     * Selects the branch in get, onSuccess, onCleared, accept and onFailure; methods without a
     * switch ignore it.
     */
    public final int kind;
    /**
     * Shared by every method and cast to the type that method needs; it is public and not final,
     * so it can be set after construction.
     */
    public Object target;

    /**
     * Kind 24 leaves target null, so target must be set to a KeyValueSource before get is called.
     */
    public WriterAdapter() {
        this.kind = 24;
    }

    /**
     * Only target is kept, with kind 28, which falls to the default branch of accept and reaches a
     * PlayerEventListener.
     */
    public WriterAdapter(EventTime eventTime, PlayerEventData target, ListenerOptions options) {
        this.kind = 28;
        this.target = target;
    }

    /**
     * Links output.writer back to this adapter, so writeMessage and writeGroup hand the same
     * adapter to nested schemas and nested fields go to the same output.
     */
    public WriterAdapter(CodedOutput output) {
        this.kind = 27;
        Charset charset = ProtoInternal.UTF8;
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.target = output;
        output.writer = this;
    }

    public WriterAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Wire type 0 (varint); true and false are the one-byte varints 1 and 0.
     */
    public final void writeBool(int fieldNumber, boolean value) throws zzja$zza {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 0);
        output.writeRawByte((byte) (value ? 1 : 0));
    }

    /**
     * Returns the audio renderer first, then the video renderer; the audio sink uses the default
     * capabilities and an empty processing chain. The secondary listener goes to audio and the
     * primary to video.
     */
    public final MediaRenderer[] createMediaRenderers(Handler handler, PlaybackListener primary, PlaybackListener secondary) {
        PlayerFactory owner = (PlayerFactory) this.target;
        owner.getClass();
        AudioCapabilitiesInfo defaultValue = AudioCapabilitiesInfo.DEFAULT;
        AudioStage[] stages = new AudioStage[0];
        AudioSinkBuilder builder = new AudioSinkBuilder();
        builder.capabilities = AudioCapabilitiesInfo.DEFAULT;
        // Throws only if AudioCapabilitiesInfo.DEFAULT is null.
        if (defaultValue == null && defaultValue == null) {
            throw new NullPointerException("Both parameters are null");
        }
        builder.capabilities = defaultValue;
        builder.processorChain = new CompositeHolder(stages);
        AudioOutput options = new AudioOutput(builder);
        Context context = owner.context;
        return new MediaRenderer[]{new AudioRenderer(context, handler, secondary, options), new VideoRenderer(context, handler, primary)};
    }

    /**
     * Maps media_type 0 to 2 and 1 to 1; any other value, including a missing key (read as -1),
     * gives 3.
     */
    public final int getMediaType() {
        int optInt = ((JSONObject) target).optInt("media_type", -1);
        if (optInt != 0) {
            if (optInt != 1) {
                return 3;
            }
            return 1;
        }
        return 2;
    }

    /**
     * Wire type 5: a fixed four bytes in little-endian order.
     */
    public final void writeFixed32(int fieldNumber, int value) throws zzja$zza {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 5);
        output.writeRawLittleEndian32(value);
    }

    public final void writeInt64(int fieldNumber, long value) throws zzja$zza {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 0);
        output.writeRawVarint64(value);
    }

    /**
     * Length-delimited field (wire type 2): the tag, then a varint byte count from serializedSize,
     * then the body. The count must equal what serializer.writeTo emits, or a reader will misplace
     * every field after this one.
     */
    public final void writeMessage(int fieldNumber, Object value, ProtoSchema serializer) throws zzja$zza {
        ProtoMessage message = (ProtoMessage) value;
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 2);
        output.writeRawVarint32(message.serializedSize(serializer));
        serializer.writeTo(message, output.writer);
    }

    /**
     * Encoded the same way as writeInt32.
     */
    public final void writeUInt32(int fieldNumber, int value) throws zzja$zza {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 0);
        output.writeInt32NoTag(value);
    }

    /**
     * Wire type 1: a fixed eight bytes in little-endian order.
     */
    public final void writeFixed64(int fieldNumber, long value) throws zzja$zza {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 1);
        output.writeRawLittleEndian64(value);
    }

    /**
     * Same bytes as writeFixed32; signedness matters only to the reader.
     */
    public final void writeSFixed32(int fieldNumber, int value) throws zzja$zza {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 5);
        output.writeRawLittleEndian32(value);
    }

    /**
     * ZigZag encoding keeps small negative numbers short: value >> 63 is all ones for negatives,
     * so -1 becomes 1, 1 becomes 2 and -2 becomes 3.
     */
    public final void writeSInt64(int fieldNumber, long value) throws zzja$zza {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 0);
        output.writeRawVarint64(value >> 63 ^ value << 1);
    }

    /**
     * 32-bit ZigZag, as in writeSInt64 but shifting by 31.
     */
    public final void writeSInt32(int fieldNumber, int value) throws zzja$zza {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 0);
        output.writeRawVarint32(value >> 31 ^ value << 1);
    }

    @Override
    public final void onLocation(LocationResultListener listener) {
        listener.onLocationResult((LocationResult) target);
    }

    /**
     * Takes the value before the field number, unlike most writers here; raw bits keep NaN
     * payloads as they are, written as wire type 1.
     */
    public final void writeDouble(double value, int fieldNumber) throws zzja$zza {
        CodedOutput output = (CodedOutput) this.target;
        output.getClass();
        long doubleToRawLongBits = Double.doubleToRawLongBits(value);
        output.writeTag(fieldNumber, 1);
        output.writeRawLittleEndian64(doubleToRawLongBits);
    }

    @Override
    public final FutureResult load(zzcba request) {
        ServiceConnector manager = (ServiceConnector) ((CompositeHolder) this.target).content;
        String url = ((Boolean) AdFlags.URL_FLAG.getValue()).booleanValue() ? request.h : request.j;
        Object lock;
        lock = manager.lock;
        FutureResult future;
        synchronized (lock) {
            int state = manager.state;
            // States other than 1 and 3 fail at once with a new failed future rather than the
            // shared one.
            if (state != 1 && state != 3) {
                future = FutureUtils.immediateFailed(new zzecu(2));
            } else if (manager.requested) {
                future = manager.result;
            } else {
                // Marks the request as started before connecting, so a concurrent call waiting on
                // the lock takes the requested branch.
                manager.state = 3;
                manager.requested = true;
                manager.url = url;
                manager.client.checkAvailabilityAndConnect();
                manager.result.zzc(new ConnectorTask(manager, 0), AdExecutors.BACKGROUND);
                future = manager.result;
            }
        }
        return future;
    }

    /**
     * Value first, then field number; float bits go out as four little-endian bytes with wire type
     * 5.
     */
    public final void writeFloat(float value, int fieldNumber) throws zzja$zza {
        CodedOutput output = (CodedOutput) this.target;
        output.getClass();
        int floatToRawIntBits = Float.floatToRawIntBits(value);
        output.writeTag(fieldNumber, 5);
        output.writeRawLittleEndian32(floatToRawIntBits);
    }

    /**
     * Same encoding as writeInt64.
     */
    public final void writeInt64Field(int fieldNumber, long value) throws zzja$zza {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 0);
        output.writeRawVarint64(value);
    }

    /**
     * Uses writeRawVarint32 directly, whereas writeInt32 goes through writeInt32NoTag.
     */
    public final void writeEnum(int fieldNumber, int value) throws zzja$zza {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 0);
        output.writeRawVarint32(value);
    }

    public final void writeInt32(int fieldNumber, int value) throws zzja$zza {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 0);
        output.writeInt32NoTag(value);
    }

    /**
     * Takes bits already converted, for example from Double.doubleToRawLongBits, and writes them
     * with wire type 1.
     */
    public final void writeDoubleBits(int fieldNumber, long value) throws zzja$zza {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 1);
        output.writeRawLittleEndian64(value);
    }

    /**
     * Builds a "creation" event with action "nativeObjectNotCreated" and the given object id, then
     * sends it through dispatchEvent.
     */
    public final void reportCreationFailure(long value) throws RemoteException {
        KeySerialization event = new KeySerialization("creation");
        event.objectId = value;
        event.action = "nativeObjectNotCreated";
        dispatchEvent(event);
    }

    /**
     * Serializes the event, logs the text at debug level and passes the same text to the publisher
     * web view; a RemoteException from dispatch goes to the caller.
     */
    public final void dispatchEvent(KeySerialization event) throws RemoteException {
        String message = KeySerialization.serialize(event);
        AdLogger.debug("Dispatching AFMA event on publisher webview: ".concat(message));
        ((PublisherWebView) target).dispatch(message);
    }

    /**
     * Group encoding: a start tag (wire type 3), the body, then an end tag (wire type 4) with the
     * same field number. There is no length prefix, so the end tag alone marks where the group
     * stops.
     */
    public final void writeGroup(int fieldNumber, Object value, ProtoSchema serializer) throws zzja$zza {
        ProtoMessage message = (ProtoMessage) value;
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 3);
        serializer.writeTo(message, output.writer);
        output.writeTag(fieldNumber, 4);
    }

    /**
     * Writes value.size() as the length, then that many bytes from value.bytes starting at
     * value.offset(); for example, offset 4 and size 3 copies bytes 4 to 6.
     */
    public final void writeByteString(int fieldNumber, ByteSequence value) throws zzja$zza {
        CodedOutput output = (CodedOutput) this.target;
        output.writeTag(fieldNumber, 2);
        output.writeRawVarint32(value.size());
        int length = value.offset();
        int size = value.size();
        output.writeRawBytes(value.bytes, length, size);
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 24:
                String[] columns = KeyValueSource.PROJECTION;
                KeyValueSource source = (KeyValueSource) this.target;
                Cursor cursor = source.resolver.query(source.uri, columns, null, null, null);
                Object value;
                // A null cursor yields an empty map.
                if (cursor == null) {
                    value = Collections.emptyMap();
                } else {
                    Map emptyResult;
                    l1:
                    {
                        Map cache;
                        try {
                            int count = cursor.getCount();
                            // Leaving the labeled block from inside try still runs finally, so the
                            // cursor is closed on this path too.
                            if (count == 0) {
                                emptyResult = Collections.emptyMap();
                                break l1;
                            }
                            // Up to 256 rows go into a Cache sized to the row count. Larger
                            // results use a HashMap with load factor 1.0, whose threshold is at
                            // least count, so filling it never triggers a resize. In the HashMap a
                            // later row with the same key replaces the earlier one.
                            if (count <= 256) {
                                cache = new Cache(count);
                            } else {
                                cache = new HashMap<>(count, 1.0F);
                            }
                            while (cursor.moveToNext()) {
                                cache.put(cursor.getString(0), cursor.getString(1));
                            }
                        } finally {
                            // Closes the cursor even when reading throws.
                            cursor.close();
                        }
                        return cache;
                    }
                    value = emptyResult;
                }
                return value;
            default:
                return (StoredValue) this.target;
        }
    }

    @Override
    public final void onSuccess(Object value) {
        switch (kind) {
            case 3:
                Void signal = (Void) value;
                ((AdLoadTracker) this.target).listener.zzh(true);
                return;
            case 12:
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) value;
                try {
                    ((ParcelCallback) this.target).onParcel(descriptor);
                    return;
                } catch (RemoteException e) {
                    zze.zzb("Service can't call client", e);
                    return;
                }
            case 13:
                SQLiteDatabase database = (SQLiteDatabase) value;
                try {
                    ((DatabaseTask) this.target).execute(database);
                    return;
                } catch (Exception e) {
                    AdLogger.error("Error executing function on offline buffered ping database: ".concat(String.valueOf(e.getMessage())));
                    return;
                }
            case 17:
                LoadedAd item = (LoadedAd) value;
                // Holding the presenter's monitor makes the swap of currentAd atomic with respect
                // to onCleared kind 17.
                synchronized ((AdPresenter) this.target) {
                    LoadedAd previous = ((AdPresenter) this.target).currentAd;
                    // The previous ad is destroyed before it is replaced, so at most one ad stays
                    // live per presenter.
                    if (previous != null) {
                        previous.destroy();
                    }
                    AdPresenter owner = (AdPresenter) this.target;
                    owner.currentAd = item;
                    AdEventListener listener = item.eventListener;
                    if (listener != null) {
                        listener.attach(owner);
                    }
                    AdPresenter owner2 = (AdPresenter) this.target;
                    owner2.view.setAdListener(new AdBinding(item, owner2, owner2.view));
                    // Start runs last, once the new ad is wired to its presenter and view.
                    item.start();
                }
                return;
            default:
                RequestState response = (RequestState) value;
                synchronized ((RequestManager) this.target) {
                    ((RequestManager) this.target).current = response;
                    FlagKey flag = AdFlagKeys.PROPAGATE_SOURCE;
                    // Copies the manager's sourceId into the response options only when the flag
                    // is on.
                    if (((Boolean) zzay.zzc().getFlag(flag)).booleanValue()) {
                        response.options.sourceId = ((RequestManager) this.target).sourceId;
                    }
                    ((RequestManager) this.target).current.start();
                }
                return;
        }
    }

    @Override
    public final void onCleared() {
        switch (kind) {
            case 14:
                ((AdEventListener) target).reset();
                return;
            case 17:
                synchronized ((AdPresenter) target) {
                    ((AdPresenter) target).currentAd = null;
                    return;
                }
            default:
                synchronized ((RequestManager) target) {
                    ((RequestManager) target).current = null;
                    return;
                }
        }
    }

    @Override
    public final void accept(Object argument) {
        switch (kind) {
            case 4: {
                com.google.android.gms.ads.internal.client.zze target = (com.google.android.gms.ads.internal.client.zze) this.target;
                ((AdErrorListener) argument).onError(target);
                return;
            }
            case 5: {
                zzcba target = (zzcba) this.target;
                ((RequestListener) argument).onRequest(target);
                return;
            }
            case 6: {
                AdMetadata target = (AdMetadata) this.target;
                ((MetadataListener) argument).onMetadata(target);
                return;
            }
            case 7: {
                AppEvent target = (AppEvent) this.target;
                ((AppEventListener) argument).onAppEvent(target);
                return;
            }
            case 20: {
                SignalReceiver sink = (SignalReceiver) argument;
                SignalPair target = (SignalPair) this.target;
                sink.receive((Signal) target.first, target.second);
                return;
            }
            case 26: {
                EventPayload target = (EventPayload) this.target;
                AnalyticsCollector builder = (AnalyticsCollector) argument;
                // The event time is read once and used both as the send time and inside the
                // ListenerEvent.
                EventTime eventTime = builder.currentEventTime();
                builder.sendEvent(eventTime, 25, new ListenerEvent(eventTime, target, 5));
                return;
            }
            default:
                ((PlayerEventListener) argument).onPlayerEvent((PlayerEventData) this.target);
                return;
        }
    }

    @Override
    public final void onFailure(Throwable e) {
        switch (kind) {
            case 3:
                ((AdLoadTracker) target).listener.zzh(false);
                return;
            case 12:
                try {
                    ((ParcelCallback) target).onError(zzaz.zza(e));
                    return;
                } catch (RemoteException e2) {
                    zze.zzb("Service can't call client", e2);
                    return;
                }
            default:
                AdLogger.error("Failed to get offline buffered ping database: ".concat(String.valueOf(e.getMessage())));
                return;
        }
    }

    @Override
    public final void onLoaded(boolean success) {
        ImageWebViewLoader publisher = (ImageWebViewLoader) this.target;
        if (success) {
            publisher.complete();
        } else {
            // A failed load completes the publisher with an error instead of leaving it pending.
            publisher.fail(new zzeka(1, "Image Web View failed to load."));
        }
    }

    @Override
    public final void logEvent(String appId, String eventName, Bundle bundle) {
        boolean empty = TextUtils.isEmpty(appId);
        MeasurementService owner = (MeasurementService) this.target;
        if (empty) {
            MeasurementHost logger = owner.host;
            if (logger != null) {
                MeasurementLog diagnostics = logger.log;
                MeasurementHost.checkInitialized(diagnostics);
                diagnostics.warnings.log(eventName, "AppId not known when logging event");
                return;
            }
            return;
        }
        owner.getScheduler().post(new DeferredTask(this, appId, eventName, bundle, 16, false));
    }

    @Override
    public final void zzbn() {
        RefreshTimer gate = ((AdSession) target).refreshTimer;
        synchronized (gate) {
            if (!gate.paused) {
                Future pending = gate.pendingTask;
                if (pending != null && !pending.isCancelled()) {
                    gate.pendingTask.cancel(true);
                    long deadline = gate.deadline;
                    ((DefaultClock) gate.clock).getClass();
                    gate.remaining = deadline - SystemClock.elapsedRealtime();
                } else {
                    gate.remaining = -1L;
                }
                gate.paused = true;
            }
        }
    }

    @Override
    public final void zzbo() {
        RefreshTimer gate = ((AdSession) target).refreshTimer;
        synchronized (gate) {
            if (gate.paused) {
                if (gate.remaining > 0 && gate.pendingTask.isCancelled()) {
                    gate.schedule(gate.remaining);
                }
                gate.paused = false;
            }
        }
    }

    @Override
    public final FutureResult fetch() {
        SignalCollector source = (SignalCollector) this.target;
        FlagKey flag = AdFlagKeys.LOWERCASE_KEYS;
        String name;
        if (((Boolean) zzay.zzc().getFlag(flag)).booleanValue()) {
            name = source.request.adUnitId.toLowerCase(Locale.ROOT);
        } else {
            name = source.request.adUnitId;
        }
        SignalRegistry registry = source.registry;
        String appId = source.appId;
        ImmutableMapLike found;
        synchronized (registry) {
            // A missing appId or ad unit name yields no unit-specific signals.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(name)) {
                found = ImmutableMapLike.EMPTY;
            } else {
                Map byName = (Map) registry.byAppId.get(appId);
                if (byName == null) {
                    found = ImmutableMapLike.EMPTY;
                } else {
                    List list = (List) byName.get(name);
                    if (list == null) {
                        // Falls back to a resolved key, lowercased under the same flag so it
                        // matches keys stored lowercased.
                        String candidate = BundleUtils.resolveKey(registry.context, name, appId);
                        list = (List) byName.get(((Boolean) zzay.zzc().getFlag(flag)).booleanValue() ? candidate.toLowerCase(Locale.ROOT) : candidate);
                    }
                    if (list == null) {
                        found = ImmutableMapLike.EMPTY;
                    } else {
                        // Groups values by entry name, so entries (a,1), (b,2), (a,3) become {a:
                        // [1, 3], b: [2]}.
                        HashMap grouped = new HashMap();
                        for (SignalEntry item : (List<SignalEntry>) list) {
                            String itemName = item.name;
                            if (!grouped.containsKey(itemName)) {
                                grouped.put(itemName, new ArrayList());
                            }
                            ((List) grouped.get(itemName)).add(item.value);
                        }
                        found = ImmutableMapLike.copyOf(grouped);
                    }
                }
            }
        }
        ArrayList list = new ArrayList();
        for (Map.Entry entry : (Iterable<Map.Entry>) found.entrySet()) {
            String key = (String) entry.getKey();
            List value = (List) entry.getValue();
            Bundle zzm = source.request.adRequest.zzm;
            // Unit-specific signals are always created with both flags true; global ones pass
            // their own isEnabled and isRequired.
            list.add(source.createSignal(key, value, zzm != null ? zzm.getBundle(key) : null, true, true));
        }
        SignalRegistry registry2 = source.registry;
        // Takes a copy under the registry lock, so the loop below runs on a snapshot outside the
        // lock.
        synchronized (registry2) {
            found = ImmutableMapLike.copyOf(registry2.globalSignals);
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) found.entrySet()) {
            SignalSpec value = (SignalSpec) entry.getValue();
            String valueName = value.name;
            Bundle zzm = source.request.adRequest.zzm;
            Bundle bundle = zzm != null ? zzm.getBundle(valueName) : null;
            list.add(source.createSignal(valueName, Collections.singletonList(value.value), bundle, value.isEnabled, value.isRequired));
        }
        ImmutableListLike collection = ImmutableListLike.copyOf(list);
        ListCallable mapper = new ListCallable(list, 26);
        Executor2 executor = source.executor;
        CombinedFuture combined = new CombinedFuture(collection, true, false);
        // The task is set before init is called.
        combined.task = new CombinerTask(combined, mapper, executor);
        combined.init();
        return combined;
    }
}
