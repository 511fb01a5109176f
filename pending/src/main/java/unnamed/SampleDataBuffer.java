/*
 * Holds one media sample's data buffer, flag bits, timestamp and crypto info. The constructor
 * creates the framework MediaCodec.CryptoInfo only on SDK 16 and higher, and the pattern holder
 * only on 24 and higher; otherwise each is left null.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class SampleDataBuffer {
    public final SampleCryptoInfo cryptoInfo;
    public int flags;
    public ByteBuffer data;
    public long timeUs;

    public SampleDataBuffer() {
        SampleCryptoInfo info = new SampleCryptoInfo();
        int i = PlatformVersion.sdkInt;
        CryptoPatternHolder noPattern = null;
        MediaCodec.CryptoInfo cryptoInfo = i >= 16 ? new MediaCodec.CryptoInfo() : null;
        info.frameworkInfo = cryptoInfo;
        info.patternHolder = i >= 24 ? new CryptoPatternHolder(cryptoInfo, 0) : noPattern;
        this.cryptoInfo = info;
    }

    /**
     * Resets the flags to 0 and clears the buffer's position and limit without freeing it; a null
     * buffer is skipped.
     */
    public final void clear2() {
        this.flags = 0;
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            byteBuffer.clear();
        }
    }

    /**
     * True only when every bit of the mask is set, so a mask of 0 returns true.
     */
    public final boolean hasFlag(int i) {
        return (this.flags & i) == i;
    }

    public final void checkCapacity(int i) {
        Buffer byteBuffer = this.data;
        // A null buffer is reported as capacity 0 in the message.
        int capacity = byteBuffer == null ? 0 : byteBuffer.capacity();
        throw new IllegalStateException(StringUtils.concat(capacity, i, "Buffer too small (", " < ", ")"));
    }
}
