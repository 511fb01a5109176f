/*
 * At class load, builds flags under the measurement package's flag URI through one SuspendMutex
 * builder, each defaulting to true. The event safelist flag is defined, while only the two service
 * safelist flags are kept in static fields.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags implements MeasurementFlagsSource {
    public static final BooleanFlag storeNullSafelistFlag;
    public static final BooleanFlag storeSafelistFlag;

    static {
        Uri uri = FlagUris.forPackage("com.google.android.gms.measurement");
        SuspendMutex builder = new SuspendMutex(uri, "", "", true, true);

        builder.defineFlag("measurement.collection.event_safelist", true);
        storeNullSafelistFlag = builder.defineFlag("measurement.service.store_null_safelist", true);
        storeSafelistFlag = builder.defineFlag("measurement.service.store_safelist", true);
    }
}
