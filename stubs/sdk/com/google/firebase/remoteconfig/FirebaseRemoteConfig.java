// A stand-in for Firebase Remote Config, not the SDK: no server is asked. Values that a test or the
// app sets in `values` become active on activate(); every call is kept in `recorded`.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    public final Map<String, Boolean> values = new HashMap<>();
    public final List<String> recorded = new ArrayList<>();
    public final List<ConfigUpdateListener> listeners = new ArrayList<>();
    private final Map<String, Boolean> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        Boolean value = active.get(key);
        return value != null && value;
    }

    public Task<Void> fetch() {
        recorded.add("fetch");
        return Tasks.forResult(null);
    }

    /** Answers whether the active values changed. */
    public Task<Boolean> activate() {
        recorded.add("activate");
        boolean changed = !active.equals(values);
        active.clear();
        active.putAll(values);
        return Tasks.forResult(changed);
    }

    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
        listeners.add(listener);
    }
}
