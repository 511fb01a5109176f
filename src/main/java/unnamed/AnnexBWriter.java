package unnamed;

import java.util.Arrays;

public final class AnnexBWriter {
    public static final byte[] START_CODE = {0, 0, 1};
    public byte[] buffer;
    public boolean active;
    public int nalType;
    public int startOffset;
    public int writePosition;

    /**
     * Appends bArr[i, i2) only while active; on overflow the buffer grows to twice the needed
     * size, e.g. 10 used plus 6 new gives 32.
     */
    public final void writeBytes(byte[] bArr, int i, int i2) {
        if (this.active) {
            int i3 = i2 - i;
            byte[] bArr2 = this.buffer;
            int length = bArr2.length;
            int i4 = this.writePosition;
            if (length < i4 + i3) {
                this.buffer = Arrays.copyOf(bArr2, (i4 + i3) * 2);
            }
            System.arraycopy(bArr, i, this.buffer, this.writePosition, i3);
            this.writePosition += i3;
        }
    }
}
