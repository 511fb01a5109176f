/*
 * Reads bit fields from a byte array, mostly MSB-first, with some paths stepping over a 0x03 byte
 * that follows two zero bytes. The same three int fields change roles by method. readBits modes 0
 * and default, skipBits, readFlagBit and the escape-skipping methods use bytePos as the byte,
 * bitOffset as the bit within it and byteIndex as the end limit. readBits mode 2, readRawBits,
 * readBytes, setBitPosition, advancePosition and readBitAt use byteIndex as the byte, bytePos as
 * the bit and bitOffset as the limit. A reader must stay in one layout. Moves end with a range
 * check passed to AwaitHelper.D or DefaultContext.w.
 */
package unnamed;

public final class BitReader {
    /**
     * Picks the readBits and readSignedExpGolomb paths: 0 and 2 have their own branches, and every
     * other value takes the escape-aware default.
     */
    public final int mode;
    public byte[] buffer;
    public int bitOffset;
    public int bytePos;
    public int byteIndex;

    /**
     * Leaves buffer null and positions zero, so a buffer must be assigned before any read.
     */
    public BitReader(int mode) {
        this.mode = mode;
    }

    /**
     * Mode 1 over the whole array: reading starts at byte 0 and byteIndex holds the array length
     * as the limit.
     */
    public BitReader(byte[] buffer) {
        this.mode = 1;
        this.buffer = buffer;
        this.byteIndex = buffer.length;
    }

    /**
     * Mode 3 is validated with checkBitPosition and all other modes with checkBytePosition; both
     * treat bytePos as the start byte and byteIndex as the limit.
     */
    public BitReader(int bytePos, byte[] buffer, int byteIndex, int mode) {
        this.mode = mode;
        switch (mode) {
            case 3:
                this.buffer = buffer;
                this.bytePos = bytePos;
                this.byteIndex = byteIndex;
                this.bitOffset = 0;
                checkBitPosition();
                return;
            default:
                this.buffer = buffer;
                this.bytePos = bytePos;
                this.byteIndex = byteIndex;
                this.bitOffset = 0;
                checkBytePosition();
                return;
        }
    }

    public BitReader(byte[] buffer, int bitPosition) {
        this.mode = 4;
        this.buffer = buffer;
        int bitPos = bitPosition;
        this.bitOffset = bitPos;
    }

    // True when the byte at the index is an emulation prevention byte (0x00 0x00 0x03).
    public boolean isStartCodeEscape(int byteIndex) {
        // The index must be at least 2 so that both preceding bytes exist, and below the limit
        // held in byteIndex.
        if (byteIndex < 2 || byteIndex >= this.byteIndex)
            return false;
        return (this.buffer[byteIndex] == (byte) 3 && this.buffer[byteIndex - 2] == (byte) 0 && this.buffer[byteIndex - 1] == (byte) 0);
    }

    /**
     * Moves in the first layout without skipping escape bytes, e.g. bytePos 0, bitOffset 6 plus 11
     * bits gives bytePos 1, bitOffset 9, carried to bytePos 2, bitOffset 1.
     */
    public void skipBits(int numBits) {
        int skipBytes = numBits / 8;
        this.bytePos += skipBytes;
        this.bitOffset += numBits - (skipBytes * 8);
        if (this.bitOffset > 7) {
            this.bytePos++;
            this.bitOffset -= 8;
        }
        boolean valid = false;
        if (this.bytePos >= 0) {
            if (this.bytePos < this.byteIndex || (this.bytePos == this.byteIndex && this.bitOffset == 0)){
                valid = true;
            }
            AwaitHelper.D(valid);
            return;
        }
        AwaitHelper.D(false);
    }

    public int readBits(int count) {
        switch (this.mode) {
            case 0: {
                // Adds count first, then drains whole bytes while more than 8 bits remain, e.g.
                // bitOffset 6 and count 5 gives 11: byte 0 shifted left 3, then the top 3 bits of
                // byte 1, so the result is byte 0's last 2 bits followed by byte 1's first 3.
                this.bitOffset += count;
                int result = 0;
                while (this.bitOffset > 8) {
                    this.bitOffset -= 8;
                    int currentByte = this.buffer[this.bytePos] & 255;
                    result |= currentByte << this.bitOffset;
                    this.bytePos += isStartCodeEscapeAt(this.bytePos + 1) ? 2 : 1;
                }
                int currentByte = this.buffer[this.bytePos] & 255;
                result = -1 >>> (32 - count) & (result | currentByte >> (8 - this.bitOffset));
                if (this.bitOffset == 8) {
                    this.bitOffset = 0;
                    this.bytePos += isStartCodeEscapeAt(this.bytePos + 1) ? 2 : 1;
                }
                checkBytePosition();
                return result;
            }
            case 2: {
                // Second layout with no escape handling: whole bytes are built from two neighbours
                // shifted by the bit offset in bytePos, followed by up to 7 leftover bits.
                int numBytes = count >> 3;
                int result = 0;
                for (int i = 0; i < numBytes; i++) {
                    int bitValue;
                    if (bytePos != 0) {
                        bitValue = ((buffer[byteIndex] & 255) << bytePos) | (((buffer[byteIndex + 1]) & 255) >>> 8 - bytePos);
                    } else {
                        bitValue = buffer[byteIndex];
                    }
                    count -= 8;
                    result |= (bitValue & 255) << count;
                    byteIndex++;
                }
                if (count > 0) {
                    int bitEnd = bytePos + count;
                    byte b = (byte) (255 >> (8 - count));
                    // E.g. bit offset 6 with 3 leftover bits gives bitEnd 9: two bits come from
                    // this byte and one from the next, leaving bytePos 1.
                    if (bitEnd > 8) {
                        result |= b & (((buffer[byteIndex] & 255) << bitEnd - 8) | ((buffer[byteIndex + 1] & 255) >> 16 - bitEnd));
                        byteIndex++;
                    } else {
                        result |= b & ((buffer[byteIndex] & 255) >> 8 - bitEnd);
                        if (bitEnd == 8) {
                            byteIndex++;
                        }
                    }
                    bytePos = bitEnd % 8;
                }
                boolean valid = false;
                if (byteIndex >= 0 && bytePos >= 0) {
                    if (byteIndex < bitOffset || (byteIndex == bitOffset && bytePos == 0))
                        valid = true;
                }
                DefaultContext.w(valid);
                return result;
            }
            default: {
                int numBytes = count >> 3;
                int result = 0;
                for (int i = 0; i < numBytes; i++) {
                    int nextPos;
                    // Same steps as mode 2 but in the first layout, and moving to the next byte
                    // jumps over an escape byte.
                    if (isStartCodeEscape(bytePos + 1)) {
                        nextPos = bytePos + 2;
                    } else {
                        nextPos = bytePos + 1;
                    }
                    int value;
                    if (bitOffset != 0) {
                        value = ((buffer[bytePos] & 255) << bitOffset) | (((buffer[nextPos]) & 255) >>> 8 - bitOffset);
                    } else {
                        value = buffer[bytePos];
                    }
                    count -= 8;
                    result |= (value & 255) << count;
                    bytePos = nextPos;
                }
                if (count > 0) {
                    int bitEnd = bitOffset + count;
                    byte b = (byte) (255 >> (8 - count));
                    int bytePosition;
                    if (isStartCodeEscape(bytePos + 1)) {
                        bytePosition = bytePos + 2;
                    } else {
                        bytePosition = bytePos + 1;
                    }
                    if (bitEnd > 8) {
                        result |= b & (((buffer[bytePos] & 255) << bitEnd - 8) | ((buffer[bytePosition] & 255) >> 16 - bitEnd));
                        bytePos = bytePosition;
                    } else {
                        result |= b & ((buffer[bytePos] & 255) >> 8 - bitEnd);
                        if (bitEnd == 8) {
                            bytePos = bytePosition;
                        }
                    }
                    bitOffset = bitEnd % 8;
                }
                checkBitPosition();
                return result;
            }
        }
    }

    /**
     * Reads LSB-first from bitOffset in the first layout, e.g. bitOffset 3 and count 7 takes this
     * byte's top 5 bits as the low bits, ORs in the next byte shifted left 5, and masks to 7 bits;
     * skipBits then moves on without skipping escapes.
     */
    public int readBitsAndSkip(int count) {
        int nextBits;
        int byteIndex = bytePos;
        int bitsRead = Math.min(count, 8 - bitOffset);
        int readBits = (buffer[byteIndex] & 0xFF & 255) >> bitOffset & 255 >> (8 - bitsRead);
        byteIndex++;
        while (bitsRead < count) {
            nextBits = (buffer[byteIndex] & 0xFF) << bitsRead;
            bitsRead += 8;
            byteIndex++;
            readBits |= nextBits;
        }
        skipBits(count);
        return readBits & -1 >>> (32 - count);
    }

    public int readRawBits(int count) {
        // Second layout, MSB-first, no escape handling; a count of 0 returns early without moving.
        if (count == 0) {
            return 0;
        }
        this.bytePos += count;
        int result = 0;
        while (this.bytePos > 8) {
            this.bytePos -= 8;
            result |= (this.buffer[this.byteIndex++] & 255) << this.bytePos;
        }
        result = -1 >>> (32 - count) & (result | (this.buffer[this.byteIndex] & 255) >> (8 - this.bytePos));
        if (this.bytePos == 8) {
            this.bytePos = 0;
            this.byteIndex++;
        }
        assertInRange();
        return result;
    }

    public boolean readBit() {
        return readBits(1) == 1;
    }

    /**
     * Counts 0 bits up to the first 1, then adds the next n bits to 2^n - 1, e.g. 00101 gives n 2
     * and suffix 01, so the result is 4.
     */
    public int readExpGolomb() {
        int numLeadingZeros = 0;
        while (!readBit()) {
            numLeadingZeros += 1;
        }
        int result = (1 << numLeadingZeros) - 1;
        return (result) + (numLeadingZeros > 0 ? readBits(numLeadingZeros) : 0);
    }

    public int readSignedExpGolomb() {
        // Maps k to (k + 1) / 2, negated when k is even, so 0, 1, 2, 3, 4 become 0, 1, -1, 2, -2;
        // mode 0 reads the prefix bit by bit with readFlagBit.
        switch (this.mode) {
            case 0:
                int readExpGolombBitwise = readExpGolombBitwise();
                return ((readExpGolombBitwise + 1) / 2) * (readExpGolombBitwise % 2 == 0 ? -1 : 1);
            default:
                int readExpGolomb = readExpGolomb();
                return ((readExpGolomb + 1) / 2) * (readExpGolomb % 2 == 0 ? -1 : 1);
        }
    }

    /**
     * Same test as isStartCodeEscape; mode 0 of readBits, advanceBit and skipBitsWithEscapesBytes
     * call this one.
     */
    public boolean isStartCodeEscapeAt(int index) {
        if (index < 2 || index >= this.byteIndex)
            return false;
        return (this.buffer[index] == (byte) 3 && this.buffer[index - 2] == (byte) 0 && this.buffer[index - 1] == (byte) 0);
    }

    /**
     * The position is valid when bytePos is in [0, byteIndex), or equals byteIndex at bit 0; the
     * result goes to AwaitHelper.D.
     */
    public void checkBytePosition() {
        boolean valid = false;
        if (this.bytePos >= 0) {
            if (this.bytePos < this.byteIndex || (this.bytePos == this.byteIndex && this.bitOffset == 0)
            )
                valid = true;
            AwaitHelper.D(valid);
            return;
        }
        AwaitHelper.D(false);
    }

    public void skipBitsWithEscapes(int numBits) {
        int startBytePos = this.bytePos;
        this.bytePos += numBits >> 3;
        this.bitOffset += numBits & 7;
        if (this.bitOffset > 7) {
            this.bytePos++;
            this.bitOffset -= 8;
        }
        // Scans the bytes just entered; each escape found pushes bytePos one byte further, and the
        // scan resumes three bytes later.
        for (int i = startBytePos + 1; i <= this.bytePos; i++) {
            if (isStartCodeEscape(i)) {
                this.bytePos++;
                i += 2;
            }
        }
        checkBitPosition();
    }

    /**
     * Reads the bit at bitOffset counted from the least significant end, like readBitsAndSkip; the
     * byte is taken before skipBits moves on.
     */
    public boolean readFlag() {
        byte b = buffer[bytePos];
        int i = bitOffset;
        skipBits(1);
        return ((b & 0xFF) >> i & 1) == 1;
    }

    /**
     * Same as skipBitsWithEscapes, but the result is checked with checkBytePosition, which does
     * not bound bitOffset.
     */
    public void skipBitsWithEscapesBytes(int numBits) {
        int startBytePos = this.bytePos;
        int numBytes = numBits / 8;
        this.bytePos += numBytes;
        this.bitOffset += numBits - (numBytes * 8);
        if (this.bitOffset > 7) {
            this.bytePos++;
            this.bitOffset -= 8;
        }
        for (int i = startBytePos + 1; i <= this.bytePos; i++) {
            if (isStartCodeEscapeAt(i)) {
                this.bytePos++;
                i += 2;
            }
        }
        checkBytePosition();
    }

    /**
     * Second layout; bytesToRead is used as a bit count: >> 3 gives whole output bytes, each built
     * from two source bytes shifted by bytePos, and & 7 gives leftover bits placed in the top of
     * the next output byte, whose low bits are kept.
     */
    public void readBytes(int bytesToRead, byte[] outputArray) {
        int numBytes = bytesToRead >> 3;
        for (int i = 0; i < numBytes; i++) {
            int baseIndex = this.byteIndex;
            this.byteIndex++;
            outputArray[i] = (byte) (buffer[baseIndex] << this.bytePos);
            outputArray[i] = (byte) (outputArray[i] | ((0xFF & buffer[baseIndex + 1]) >> 8 - this.bytePos));
        }
        int remainingBits = bytesToRead & 7;
        if (remainingBits == 0) {
            return;
        }
        byte tempByte = (byte) (outputArray[numBytes] & (255 >> remainingBits));
        outputArray[numBytes] = tempByte;

        if (this.bytePos + remainingBits > 8) {
            outputArray[numBytes] = (byte) (tempByte | (0xFF & buffer[this.byteIndex]) << this.bytePos);
            this.byteIndex++;
            this.bytePos -= 8;
        }
        this.bytePos += remainingBits;
        // E.g. 3 leftover bits at bytePos 2: bytePos becomes 5 and source bits 2 to 4 land in the
        // output byte's top 3 bits.
        outputArray[numBytes] = (byte) (outputArray[numBytes] | (byte) ((0xFF & buffer[this.byteIndex]) >> 8 - this.bytePos << 8 - remainingBits));
        if (this.bytePos == 8) {
            this.bytePos = 0;
            this.byteIndex++;
        }
        assertInRange();
    }

    public boolean readFlagBit() {
        // MSB-first bit at bitOffset in the first layout; advanceBit steps over an escape byte
        // when it crosses a byte boundary.
        boolean z = (this.buffer[this.bytePos] & (128 >> this.bitOffset)) != 0;
        advanceBit();
        return z;
    }

    public void advanceBit() {
        this.bitOffset++;
        if (this.bitOffset == 8) {
            this.bitOffset = 0;
            this.bytePos += true == isStartCodeEscapeAt(this.bytePos + 1) ? 2 : 1;
        }
        checkBytePosition();
    }

    public int readExpGolombBitwise() {
        int numLeadingZeros = 0;
        while (!readFlagBit()) {
            numLeadingZeros += 1;
        }
        int result = (1 << numLeadingZeros) - 1;
        return (result) + (numLeadingZeros > 0 ? readBits(numLeadingZeros) : 0);
    }

    /**
     * Like checkBytePosition, but it also requires bitOffset in 0..7; the result goes to
     * DefaultContext.w.
     */
    public void checkBitPosition() {
        boolean valid = false;
        if (this.bytePos >= 0) {
            if (this.bitOffset >= 0 && this.bitOffset < 8) {
                if (this.bytePos < this.byteIndex || (this.bytePos == this.byteIndex && this.bitOffset == 0)
                )
                    valid = true;
            }
            DefaultContext.w(valid);
            return;
        }
        DefaultContext.w(false);
    }

    /**
     * Second layout, e.g. 19 gives byteIndex 2 and bytePos 3.
     */
    public void setBitPosition(int bitOffset) {
        this.byteIndex = bitOffset / 8;
        this.bytePos = bitOffset - (this.byteIndex * 8);
        assertInRange();
    }

    /**
     * E.g. byteIndex 2, bytePos 6 plus 5 bits gives bytePos 11, carried to byteIndex 3, bytePos 3.
     */
    public void advancePosition(int bitsToAdvance) {
        this.byteIndex += bitsToAdvance / 8;
        this.bytePos += bitsToAdvance - ((bitsToAdvance / 8) * 8);
        if (this.bytePos > 7) {
            this.byteIndex++;
            this.bytePos -= 8;
        }
        assertInRange();
    }

    public void advanceBitAlt() {
        this.bytePos++;
        if (this.bytePos == 8) {
            this.bytePos = 0;
            this.byteIndex++;
        }
        assertInRange();
    }

    public boolean readBitAt() {
        boolean z = (this.buffer[this.byteIndex] & (128 >> this.bytePos)) != 0;
        advanceBitAlt();
        return z;
    }

    /**
     * Second-layout check: byteIndex must be in [0, bitOffset), or equal to bitOffset at bit 0;
     * the result goes to AwaitHelper.D.
     */
    public void assertInRange() {
        boolean valid = false;
        if (this.byteIndex >= 0) {
            if (this.byteIndex < this.bitOffset || (this.byteIndex == this.bitOffset && this.bytePos == 0)
            )
                valid = true;
            AwaitHelper.D(valid);
            return;
        }
        AwaitHelper.D(false);
    }
}
