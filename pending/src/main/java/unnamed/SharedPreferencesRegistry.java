/*
 * Registers one change listener per preferences file name, keyed by that name, so each file is
 * watched at most once. Each listener receives this registry and the file name.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class SharedPreferencesRegistry {
    public final Context context;

    public final HashMap listeners = new HashMap();

    public final ArrayList observedKeys = new ArrayList();

    public final ChangeListener changeSink;

    public SharedPreferencesRegistry(Context context, ChangeListener changeListener) {
        this.context = context;
        this.changeSink = changeListener;
    }

    public final synchronized void observePreferences(String str) {
        // Together with the synchronized method, this check makes repeat calls for the same name
        // do nothing.
        if (this.listeners.containsKey(str)) {
            return;
        }
        // "__default__" selects the app's default preferences; any other name opens that file in
        // private mode (0).
        SharedPreferences defaultSharedPreferences = "__default__".equals(str) ? PreferenceManager.getDefaultSharedPreferences(this.context) : this.context.getSharedPreferences(str, 0);
        PreferenceChangeListener preferenceChangeListener = new PreferenceChangeListener(this, str);
        // The map keeps a strong reference to the listener, which matters because
        // SharedPreferences holds only weak references to registered listeners.
        this.listeners.put(str, preferenceChangeListener);
        defaultSharedPreferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
    }
}
