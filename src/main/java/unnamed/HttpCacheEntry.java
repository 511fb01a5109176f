/*
 * Mutable holder for one cached HTTP response; responseHeaders starts as an empty map and the
 * other fields as zero or null.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class HttpCacheEntry {
    public byte[] data;
    public String etag;
    public List headerList;
    public long responseTime;
    public Map responseHeaders = Collections.emptyMap();
    public long serverDate;
    public long softTtl;
    public long ttl;
}
