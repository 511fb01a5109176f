/*
 * Plain mutable holder with public fields and no logic; every field starts as null or false until
 * other code fills it.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class ModuleState {
    public LinkedHashMap orderedEntries;
    public GeoFetchStatus theme;
    public SegmentationFetchStatus layout;
    public ProductFetchStatus resources;
    public HashMap idToIndex;
    public HashMap nameToIndex;
    public ModuleRoot rootElement;
    public List entries;
    public boolean isDirty;
    public HashMap cache;
}
