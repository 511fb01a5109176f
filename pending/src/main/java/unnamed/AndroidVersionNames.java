/*
 * Holds a read-only map from Integer keys to display strings. The static initializer fills it once
 * through MapHelper.putTwo and one direct put.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class AndroidVersionNames {
    public static final Map versionNames;

    static {
        HashMap hashMap = new HashMap();
        MapHelper.putTwo(29, hashMap, "Android10", 30, "Android11");
        MapHelper.putTwo(28, hashMap, "Android9", 26, "Android8");
        MapHelper.putTwo(27, hashMap, "Android8", 24, "Android7");
        hashMap.put(25, "Android7");
        // Wrapping the map makes any put on versionNames throw UnsupportedOperationException.
        versionNames = Collections.unmodifiableMap(hashMap);
    }
}
