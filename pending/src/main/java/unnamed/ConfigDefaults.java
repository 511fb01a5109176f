/*
 * Holds shared StateValue defaults for bitmap, config, null and boolean states. It reads the
 * current Bitmap.Config by passing a ValueScope and defaultConfigState to StateReader.read.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract class ConfigDefaults {
    public static final StateValue defaultBitmapState = new StateValue(ColorFilterDefaults.defaultValue);
    public static final StateValue defaultConfigState = new StateValue(ConfigValues.defaultConfig);
    public static final StateValue emptyState = new StateValue(null);
    public static final StateValue trueState;
    public static final StateValue nullState = new StateValue(null);
    public static final StateValue trueStateAlt;
    public static final StateValue falseState;

    static {
        Boolean bool = Boolean.TRUE;
        trueState = new StateValue(bool);
        // trueState and trueStateAlt wrap the same Boolean.TRUE, but they are separate StateValue
        // objects.
        trueStateAlt = new StateValue(bool);
        falseState = new StateValue(Boolean.FALSE);
    }

    public static final Bitmap.Config getBitmapConfig(ValueScope valueScope) {
        // The cast throws ClassCastException if the value read is neither null nor a
        // Bitmap.Config.
        return (Bitmap.Config) StateReader.read(valueScope, defaultConfigState);
    }
}
