/*
 * At class load, defines one boolean flag defaulting to true under the measurement package's flag
 * URI, built through a SuspendMutex builder.
 */
package unnamed;

import android.net.Uri;

public final class LogEventFlags implements LogEventFlagsSource {

    public static final BooleanFlag logEventAndBundleV2Flag;

    static {
        Uri uri = FlagUris.forPackage("com.google.android.gms.measurement");

        SuspendMutex builder = new SuspendMutex(uri, "", "", true, true);
        logEventAndBundleV2Flag = builder.defineFlag("measurement.collection.log_event_and_bundle_v2", true);
    }
}
