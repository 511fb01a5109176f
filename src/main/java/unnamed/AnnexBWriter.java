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
     * Appends data[start, end) only while active; on overflow the buffer grows to twice the needed
     * size, e.g. 10 used plus 6 new gives 32.
     */
    public final void writeBytes(byte[] data, int start, int end) {
        if (this.active) {
            int count = end - start;
            byte[] oldBuffer = this.buffer;
            int length = oldBuffer.length;
            int position = this.writePosition;
            if (length < position + count) {
                this.buffer = Arrays.copyOf(oldBuffer, (position + count) * 2);
            }
            System.arraycopy(data, start, this.buffer, this.writePosition, count);
            this.writePosition += count;
        }
    }
}
