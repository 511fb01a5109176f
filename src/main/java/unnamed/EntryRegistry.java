/*
 * Holds one insertion-ordered raw LinkedHashMap as a public final field.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class EntryRegistry {
    public final LinkedHashMap entries = new LinkedHashMap();
}
