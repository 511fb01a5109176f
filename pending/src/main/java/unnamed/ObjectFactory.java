/*
 * Serves many kinds of values through one Provider4, choosing by the kind fixed at construction.
 * Each get() call builds a new object, returns a constant or string, or reads a value from a
 * static accessor. Several kinds give equal results: 10 and 12, 11 and 13, and 18 to 22. Any kind
 * not listed, including negative ones and numbers above 28, goes to the default and gets a new
 * NativeOptions.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzaw;
import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Set;

public final class ObjectFactory implements Provider4 {
    /**
     * kind never changes after construction, so the same instance always yields the same case.
     */
    public final int kind;

    public ObjectFactory(int i) {
        kind = i;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new AdLoaderState();
            case 1:
                return zzt.zzp();
            case 2: {
                String value = zzaw.zzd();
                // The value passes through checkNonNullProvision before it is returned, as do the
                // enum and empty-set results further down.
                MapsModuleLoader.checkNonNullProvision(value);
                return value;
            }
            case 3:
                // A new deque is built on every call, so callers never share one.
                return new ArrayDeque<>();
            case 4:
                return zza.zza();
            case 5:
                return new RsaKeyStoreHelper((byte) 0, 27);
            case 6:
                return new ModeOption(0);
            case 7:
                return new CountingOption(0);
            case 8:
                return new ModeOption(2);
            case 9:
                return zzt.zzo();
            case 10: {
                AdFormat format = AdFormat.APP_OPEN;
                MapsModuleLoader.checkNonNullProvision(format);
                return format;
            }
            case 11:
                return "app_open_ad";
            case 12: {
                AdFormat format = AdFormat.APP_OPEN;
                MapsModuleLoader.checkNonNullProvision(format);
                return format;
            }
            case 13:
                return "app_open_ad";
            case 14: {
                AdFormat format = AdFormat.BANNER;
                MapsModuleLoader.checkNonNullProvision(format);
                return format;
            }
            case 15:
                return "banner";
            case 16:
                return new BannerOptions();
            case 17: {
                LimitOptions options = new LimitOptions();
                ConfigFlag flag = ConfigFlags.LIMIT;
                // The limit is read from zzay.zzc() under the LIMIT flag and cast to Integer; if
                // the stored value has another type, the cast throws ClassCastException, and a
                // null stays null in the field.
                options.limit = (Integer) zzay.zzc().getValue(flag);
                return options;
            }
            case 18: {
                // Collections.emptySet() returns a shared set that cannot be changed, so a caller
                // that tries to add to it gets UnsupportedOperationException.
                Set set = Collections.emptySet();
                MapsModuleLoader.checkNonNullProvision(set);
                return set;
            }
            case 19: {
                Set set = Collections.emptySet();
                MapsModuleLoader.checkNonNullProvision(set);
                return set;
            }
            case 20: {
                Set set = Collections.emptySet();
                MapsModuleLoader.checkNonNullProvision(set);
                return set;
            }
            case 21: {
                Set set = Collections.emptySet();
                MapsModuleLoader.checkNonNullProvision(set);
                return set;
            }
            case 22: {
                Set set = Collections.emptySet();
                MapsModuleLoader.checkNonNullProvision(set);
                return set;
            }
            case 23:
                return new InterstitialOptions();
            case 24: {
                AdFormat format = AdFormat.INTERSTITIAL;
                MapsModuleLoader.checkNonNullProvision(format);
                return format;
            }
            case 25:
                return "interstitial";
            case 26: {
                AdFormat format = AdFormat.AD_LOADER;
                MapsModuleLoader.checkNonNullProvision(format);
                return format;
            }
            case 27:
                return "native";
            // Kind 28 returns null directly, without the checkNonNullProvision call that other
            // kinds go through.
            case 28:
                return null;
            // Kinds not listed above, such as 29 or -1, land here.
            default:
                return new NativeOptions();
        }
    }
}
