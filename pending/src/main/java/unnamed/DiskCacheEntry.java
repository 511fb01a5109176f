/*
 * Holds the metadata of one cached response: key, etag, last-modified time, two TTLs, expiry time
 * and header list. read first checks a leading marker int, then reads the fields in a fixed order:
 * two strings, four longs, a header count and that many name/value string pairs.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DiskCacheEntry {
    public final String etag;
    public final String key;
    public final long lastModified;
    public final List responseHeaders;
    public long sizeBytes;
    public final long softTtl;
    public final long ttl;
    public final long expiresAt;

    public DiskCacheEntry(String str, CacheEntryBuilder builder) {
        // When the builder has no header list, one is built from its header map, with one
        // HeaderField per entry in the map's iteration order.
        this(str, builder.etag, builder.lastModified, builder.ttl, builder.softTtl, builder.expiresAt, builder.responseHeaders == null ? headersFrom(builder.headerMap) : builder.responseHeaders);
    }

    private static List<HeaderField> headersFrom(Map<String, String> map) {
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry next : map.entrySet()) {
            arrayList.add(new HeaderField((String) next.getKey(), (String) next.getValue()));
        }
        return arrayList;
    }

    public static DiskCacheEntry read(StreamSource diskCacheEntry) throws IOException {
        // Any other leading int fails with a bare IOException before anything more is read.
        if (StreamReader.readInt(diskCacheEntry) == 538247942) {
            String v = StreamReader.readString(diskCacheEntry);
            String v2 = StreamReader.readString(diskCacheEntry);
            long t = StreamReader.readLong(diskCacheEntry);
            long t2 = StreamReader.readLong(diskCacheEntry);
            long t3 = StreamReader.readLong(diskCacheEntry);
            long t4 = StreamReader.readLong(diskCacheEntry);
            int s = StreamReader.readInt(diskCacheEntry);
            // A negative count throws with the count in the message. A count of zero yields the
            // shared empty list, and the loop below then adds nothing to it.
            if (s >= 0) {
                List<HeaderField> list = s == 0 ? Collections.emptyList() : new ArrayList<>();
                for (int i = 0; i < s; i++) {
                    // Names and values are interned, so repeated header strings across entries
                    // share one instance.
                    list.add(new HeaderField(StreamReader.readString(diskCacheEntry).intern(), StreamReader.readString(diskCacheEntry).intern()));
                }
                // Constructor order is key, etag, lastModified, ttl, softTtl, expiresAt, matching
                // the read order above.
                return new DiskCacheEntry(v, v2, t, t2, t3, t4, list);
            }
            throw new IOException(HashAndAppendUtil.concat(s, "readHeaderList size="));
        }
        throw new IOException();
    }

    public DiskCacheEntry(String str, String str2, long j, long j2, long j3, long j4, List<HeaderField> list) {
        this.key = str;
        // An etag equal to the empty string is stored as null.
        this.etag = true == "".equals(str2) ? null : str2;
        this.lastModified = j;
        this.ttl = j2;
        this.softTtl = j3;
        this.expiresAt = j4;
        this.responseHeaders = list;
    }

}
