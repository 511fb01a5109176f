package unnamed;

import java.util.Arrays;

public final class TaggedBytes {
    public final byte[] bytes;
    public final int flags;
    public final Object tag;

    public TaggedBytes(Object obj, byte[] bArr, int i) {
        this.tag = obj;
        // The input is copied so later changes to the caller's array do not affect this object. A
        // null array throws here.
        this.bytes = Arrays.copyOf(bArr, bArr.length);
        this.flags = i;
    }

    public final byte[] getBytes() {
        byte[] bArr = this.bytes;
        if (bArr == null) {
            return null;
        }
        // Returns a copy, so callers cannot change the stored bytes.
        return Arrays.copyOf(bArr, bArr.length);
    }
}
