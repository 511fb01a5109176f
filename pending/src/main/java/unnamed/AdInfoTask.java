/*
 * Fills one field group of a shared SignalMessage per task, chosen by mode, by reflectively
 * invoking the static method held by the SignalTask base and writing the result through the base's
 * MessageBuilder. Identifiers and the token that need no arguments are kept in static volatile
 * caches after the first non-null result, filled with double-checked locking, each under its own
 * lock, so concurrent tasks share one reflective call. Several modes write a placeholder before
 * invoking, so a failing call leaves the placeholder in the message. Some writes run inside
 * synchronized(builder) because other tasks write into the same builder.
 */
package unnamed;

import android.provider.Settings;

import com.google.android.gms.ads.internal.client.zzay;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public final class AdInfoTask extends SignalTask {
    /**
     * Volatile so a value stored inside a lock is seen by readers on the unlocked fast path; a
     * null result leaves the cache empty, so the next call invokes again.
     */
    public static volatile String cachedToken;
    public static volatile Long cachedIdA;
    public static volatile Long cachedIdB;
    public static volatile Long cachedIdC;
    /**
     * One lock per cache: lockA guards cachedIdA, lockB cachedIdB, lockC cachedToken and lockD
     * cachedIdC, so fetches of different values do not block each other.
     */
    public static final Object lockA = new Object();
    public static final Object lockB = new Object();
    public static final Object lockC = new Object();
    public static final Object lockD = new Object();

    /**
     * Selects the branch in collect; the second constructor stores the feature code here, so mode
     * values and feature codes are the same numbers.
     */
    public final int mode;

    public AdInfoTask(SignalClient client, String className, String methodName, SignalCollector signalCollector, int timeout, int signalCode, int mode) {
        super(client, className, methodName, signalCollector, timeout, signalCode);
        this.mode = mode;
    }

    /**
     * Derives the signal code from featureCode, e.g. 4 gives 49 and 7 gives 12; 0, 3, 6, 9 and any
     * value without a case fall to 44.
     */
    public AdInfoTask(SignalClient client, SignalCollector signalCollector, int timeout, int featureCode) {
        super(
                client,
                "",
                "",
                signalCollector,
                timeout,
                switch (featureCode) {
                    case 1 -> {
                        yield 22;
                    }
                    case 2 -> {
                        yield 1;
                    }
                    case 4 -> {
                        yield 49;
                    }
                    case 5 -> {
                        yield 5;
                    }
                    case 7 -> {
                        yield 12;
                    }
                    case 8 -> {
                        yield 3;
                    }
                    case 10 -> {
                        yield 51;
                    }
                    case 11 -> {
                        yield 48;
                    }
                    default -> {
                        yield 44;
                    }
                });
        mode = featureCode;
    }

    /**
     * Dispatches on mode; reflective failures propagate as IllegalAccessException or
     * InvocationTargetException, except that mode 4 swallows a missing setting and mode 9 swallows
     * any target exception.
     */
    @Override
    public final void collect() throws IllegalAccessException, InvocationTargetException {
        Object cachingLock;
        switch (mode) {
            case 0 -> {
                // The outer test skips the lock once cached; the inner test stops a thread that
                // waited on lockA from invoking a second time.
                if (cachedIdA == null) {
                    cachingLock = lockA;
                    synchronized (cachingLock) {
                        if (cachedIdA == null) {
                            Method m = method;
                            cachedIdA = (Long) m.invoke(null, new Object[0]);
                        }
                    }
                }

                // Unboxing cachedIdA here throws NullPointerException if the fetch returned null.
                synchronized (builder) {
                    MessageBuilder b = builder;
                    long v = cachedIdA;
                    // When the builder's message was already built, ensureOwnInstance runs and
                    // built is cleared before the setter; the same guard precedes every
                    // SignalMessage setter in this class.
                    if (b.built) {
                        b.ensureOwnInstance();
                        b.built = false;
                    }
                    SignalMessage.setIdA((SignalMessage) b.message, v);
                }
            }
            case 1 -> applyCachedId();
            case 2 -> applyCachedToken();
            case 3 -> applyCachedIdC();
            case 4 -> {
                MessageBuilder b = builder;
                if (b.built) {
                    b.ensureOwnInstance();
                    b.built = false;
                }
                // State 3 is written first as a placeholder; a true result then becomes 2 and
                // false becomes 1. These writes are not made under the builder lock.
                SignalMessage.setSettingState((SignalMessage) b.message, 3);

                try {
                    Boolean r = (Boolean) method.invoke(null, client.context);
                    int code = 2;
                    if (!r) {
                        code = 1;
                    }

                    if (b.built) {
                        b.ensureOwnInstance();
                        b.built = false;
                    }
                    SignalMessage.setSettingState((SignalMessage) b.message, code);
                } catch (InvocationTargetException e) {
                    // Only a missing setting is swallowed, leaving state 3 in place; any other
                    // failure of the invoked method is rethrown.
                    if (!(e.getTargetException() instanceof Settings.SettingNotFoundException)) {
                        throw e;
                    }
                }
            }
            case 5 -> {
                MessageBuilder b = builder;
                if (b.built) {
                    b.ensureOwnInstance();
                    b.built = false;
                }
                // Both metrics start at -1, which stays in the message if the invoke throws.
                SignalMessage.setFirstMetric((SignalMessage) b.message, -1L);
                b = builder;
                if (b.built) {
                    b.ensureOwnInstance();
                    b.built = false;
                }
                SignalMessage.setSecondMetric((SignalMessage) b.message, -1L);

                // The returned array must hold at least three ints, since values[2] is always
                // read.
                int[] values = (int[]) method.invoke(null, client.context);
                synchronized (builder) {
                    b = builder;
                    long v = values[0];
                    if (b.built) {
                        b.ensureOwnInstance();
                        b.built = false;
                    }
                    SignalMessage.setFirstMetric((SignalMessage) b.message, v);
                    b = builder;
                    v = values[1];
                    if (b.built) {
                        b.ensureOwnInstance();
                        b.built = false;
                    }
                    SignalMessage.setSecondMetric((SignalMessage) b.message, v);
                    // Integer.MIN_VALUE in values[2] leaves the third metric unwritten, while the
                    // first two are always copied.
                    if (values[2] != Integer.MIN_VALUE) {
                        b = builder;
                        v = values[2];
                        if (b.built) {
                            b.ensureOwnInstance();
                            b.built = false;
                        }
                        SignalMessage.setThirdMetric((SignalMessage) b.message, v);
                    }
                }
            }
            case 6 -> {
                // No placeholder here: a failing invoke leaves the flag unset; true maps to 2 and
                // false to 1.
                Boolean r = (Boolean) method.invoke(null, client.context);
                int code = 2;
                if (!r) {
                    code = 1;
                }
                MessageBuilder b = builder;
                if (b.built) {
                    b.ensureOwnInstance();
                    b.built = false;
                }
                SignalMessage.setFlagState((SignalMessage) b.message, code);
            }
            case 7 -> {
                MessageBuilder b = builder;
                if (b.built) {
                    b.ensureOwnInstance();
                    b.built = false;
                }
                // -1 remains as the value if the invoke throws.
                SignalMessage.setLongValue((SignalMessage) b.message, -1L);

                long v = (Long) method.invoke(null, client.context);
                if (b.built) {
                    b.ensureOwnInstance();
                    b.built = false;
                }
                SignalMessage.setLongValue((SignalMessage) b.message, v);
            }
            case 8 -> applyTimestamps();
            case 9 -> {
                MessageBuilder b = builder;

                try {
                    Boolean r = (Boolean) method.invoke(null, client.context);
                    int code = 2;
                    if (!r) {
                        code = 1;
                    }
                    if (b.built) {
                        b.ensureOwnInstance();
                        b.built = false;
                    }
                    SignalMessage.setCheckState((SignalMessage) b.message, code);
                } catch (InvocationTargetException ignored) {
                    if (b.built) {
                        b.ensureOwnInstance();
                        b.built = false;
                    }
                    SignalMessage.setCheckState((SignalMessage) b.message, 3);
                }
            }
            case 10 -> applyRangeTimestamps();
            default -> {
                // Status 3 stays if the invoke throws; otherwise it becomes 2 for true and 1 for
                // false, set under the builder lock.
                builder.setStatus(3);

                boolean running = (Boolean) method.invoke(null, client.context);
                synchronized (builder) {
                    if (running) {
                        builder.setStatus(2);
                    } else {
                        builder.setStatus(1);
                    }
                }
            }
        }
    }

    private final void applyCachedToken() throws IllegalAccessException, InvocationTargetException {
        Object cachingLock;
        MessageBuilder b = builder;
        if (b.built) {
            b.ensureOwnInstance();
            b.built = false;
        }
        // The token is set to an empty string before fetching, so the message holds that if the
        // fetch throws.
        SignalMessage.setToken((SignalMessage) b.message, "");

        // Fetched with no arguments under lockC; later calls reuse cachedToken without locking.
        if (cachedToken == null) {
            cachingLock = lockC;
            synchronized (cachingLock) {
                if (cachedToken == null) {
                    Method m = method;
                    cachedToken = (String) m.invoke(null, new Object[0]);
                }
            }
        }

        synchronized (builder) {
            b = builder;
            String s = cachedToken;
            if (b.built) {
                b.ensureOwnInstance();
                b.built = false;
            }
            SignalMessage.setToken((SignalMessage) b.message, s);
        }
    }

    private final void applyCachedId() throws IllegalAccessException, InvocationTargetException {
        Object cachingLock;

        // Same double-checked caching as mode 0, for cachedIdB under lockB, with no placeholder
        // written first.
        if (cachedIdB == null) {
            cachingLock = lockB;
            synchronized (cachingLock) {
                if (cachedIdB == null) {
                    Method m = method;
                    cachedIdB = (Long) m.invoke(null, new Object[0]);
                }
            }
        }

        synchronized (builder) {
            MessageBuilder b = builder;
            long v = cachedIdB;
            if (b.built) {
                b.ensureOwnInstance();
                b.built = false;
            }
            SignalMessage.setIdB((SignalMessage) b.message, v);
        }
    }

    private final void applyCachedIdC() throws IllegalAccessException, InvocationTargetException {
        Object cachingLock;
        // Same pattern for cachedIdC, guarded by lockD.
        if (cachedIdC == null) {
            cachingLock = lockD;
            synchronized (cachingLock) {
                if (cachedIdC == null) {
                    Method m = method;
                    cachedIdC = (Long) m.invoke(null, new Object[0]);
                }
            }
        }
        synchronized (builder) {
            MessageBuilder b = builder;
            long v = cachedIdC;
            if (b.built) {
                b.ensureOwnInstance();
                b.built = false;
            }
            SignalMessage.setIdC((SignalMessage) b.message, v);
        }
    }

    private final void applyTimestamps() throws IllegalAccessException, InvocationTargetException {
        ConfigFlag consentVpnKey = ConfigFlags.TIMESTAMP_FLAG;
        Boolean enabled = (Boolean) zzay.zzc().a(consentVpnKey);
        // getClass() is called only so a null flag value throws NullPointerException before the
        // method is invoked.
        enabled.getClass();
        
        Method m = method;
        // Unlike the other modes, the invoked method receives both the context and the flag value.
        String response = (String) m.invoke(null, client.context, enabled);
        
        // Both ends default to -1 and are replaced only when parseLongMap returns a map, whose
        // keys 0 and 1 hold start and end.
        TimestampPair timestamps = new TimestampPair();
        timestamps.start = -1L;
        timestamps.end = -1L;
        
        HashMap map = RelationTextFormatter.parseLongMap(response);
        if (map != null) {
            timestamps.start = (Long) map.get(0);
            timestamps.end = (Long) map.get(1);
        }
        
        // Start and end are written within one synchronized block on the builder.
        synchronized (builder) {
            MessageBuilder b = builder;
            long v = timestamps.start;
            if (b.built) {
                b.ensureOwnInstance();
                b.built = false;
            }
            SignalMessage.setTimestampStart((SignalMessage) b.message, v);
            
            b = builder;
            v = timestamps.end;
            if (b.built) {
                b.ensureOwnInstance();
                b.built = false;
            }
            SignalMessage.setTimestampEnd((SignalMessage) b.message, v);
        }
    }

    private final void applyRangeTimestamps() throws IllegalAccessException, InvocationTargetException {
        String response;
        // Here the reflective call and the parsing also run inside the builder lock, so other
        // writers to the builder wait for the invoke.
        synchronized (builder) {
            Method m = method;
            response = (String) m.invoke(null, new Object[0]);

            RangePair ranges = new RangePair();
            HashMap map = RelationTextFormatter.parseLongMap(response);
            // Without a parsed map the RangePair fields keep their initial values.
            if (map != null) {
                ranges.start = (Long) map.get(0);
                ranges.end = (Long) map.get(1);
            }

            MessageBuilder b = builder;
            long v = ranges.start;
            if (b.built) {
                b.ensureOwnInstance();
                b.built = false;
            }
            SignalMessage.setRangeStart((SignalMessage) b.message, v);
            b = builder;
            v = ranges.end;
            if (b.built) {
                b.ensureOwnInstance();
                b.built = false;
            }
            SignalMessage.setRangeEnd((SignalMessage) b.message, v);
        }
    }
}
