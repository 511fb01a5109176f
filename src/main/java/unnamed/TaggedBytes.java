/*
 * Holds a tag, a flags int and a byte array. The array is copied both at construction and on each
 * getBytes call, so changes to the caller's array or to a returned array never reach the stored
 * bytes.
 */
package unnamed;

import java.util.Arrays;

public final class TaggedBytes {
    public final byte[] bytes;
    public final int flags;
    public final Object tag;

    public TaggedBytes(Object tag, byte[] bytes, int flags) {
        this.tag = tag;
        // A null array throws NullPointerException here.
        this.bytes = Arrays.copyOf(bytes, bytes.length);
        this.flags = flags;
    }

    public final byte[] getBytes() {
        byte[] bytes = this.bytes;
        if (bytes == null) {
            return null;
        }
        return Arrays.copyOf(bytes, bytes.length);
    }
}
