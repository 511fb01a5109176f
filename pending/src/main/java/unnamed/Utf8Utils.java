/*
 * UTF-8 helpers over Java strings. One counts encoded bytes and one writes the encoding into a
 * byte range. Two pack the bytes of an incomplete trailing sequence into one int, or return -1
 * when they fail the range checks. Unpaired surrogates raise InvalidSurrogateException.
 */
package unnamed;

public abstract class Utf8Utils {
    public static final Utf8Processor decoder;

    static {
        if (UnsafeSupport.hasArrayOps && UnsafeSupport.hasBufferOps) {
            int platformFlag = PlatformInfo.flag;
        }
        decoder = new Utf8Processor(22);
    }

    public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
        Utf8Processor processor = decoder;
        processor.getClass();
        // True only when partialIsValid, started from state 0, returns 0 for bytes from index up
        // to limit.
        return Utf8Processor.partialIsValid(0, bytes, index, limit) == 0;
    }

    public static int encodedUtf8Length(String text) {
        int length = text.length();
        int extra = 0;
        int index = 0;
        while (index < length && text.charAt(index) < 128) {
            index++;
        }
        // Starts at one byte per char and adds the extra bytes: "aé€" gives 3 + 1 + 2 = 6.
        int utf8Length = length;
        while (true) {
            if (index >= length) {
                break;
            }
            char charAt = text.charAt(index);
            if (charAt < 2048) {
                // (127 - c) >>> 31 is 1 for c above 127 and 0 otherwise, so each two-byte char
                // adds one.
                utf8Length += (127 - charAt) >>> 31;
                index++;
            } else {
                // From the first char at or above 2048, this loop finishes the string and adds 2
                // per such char. A surrogate pair's 2 chars plus 2 give 4 bytes.
                int length2 = text.length();
                while (index < length2) {
                    char charAt2 = text.charAt(index);
                    if (charAt2 < 2048) {
                        extra += (127 - charAt2) >>> 31;
                    } else {
                        extra += 2;
                        if (charAt2 >= 55296 && charAt2 <= 57343) {
                            if (Character.codePointAt(text, index) < 65536) {
                                throw new InvalidSurrogateException(index, length2);
                            }
                            index++;
                        }
                    }
                    index++;
                }
                utf8Length += extra;
            }
        }
        // A sum below the char count can only come from int overflow; the message adds 4294967296
        // to show the true length.
        if (utf8Length >= length) {
            return utf8Length;
        }
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (utf8Length + 4294967296L));
    }

    /**
     * Writes text from bytes[offset], using at most count bytes, and returns the index just past
     * the last byte written.
     */
    public static int encodeUtf8(int offset, int count, String text, byte[] bytes) {
        char charAt;
        int next;
        int position;
        int length = text.length();
        int limit = count + offset;
        int index = 0;
        // ASCII prefix is copied directly
        while (index < length && (position = index + offset) < limit && (charAt = text.charAt(index)) < 128) {
            bytes[position] = (byte) charAt;
            index++;
        }
        if (index == length) {
            return offset + length;
        }
        int out = offset + index;
        char c;
        while (index < length) {
            c = text.charAt(index);
            if (c < 128 && out < limit) {
                bytes[out] = (byte) c;
                out++;
            } else if (c < 2048 && out <= limit - 2) {
                int second = out + 1;
                // For example, é (0xE9) is written as 0xC3 0xA9.
                bytes[out] = (byte) ((c >>> 6) | 960);
                out += 2;
                bytes[second] = (byte) ((c & '?') | 128);
            } else if ((c >= 55296 && c <= 57343) || out > limit - 3) {
                if (out <= limit - 4) {
                    int lowIndex = index + 1;
                    if (lowIndex != text.length()) {
                        char low = text.charAt(lowIndex);
                        if (Character.isSurrogatePair(c, low)) {
                            int codePoint = Character.toCodePoint(c, low);
                            bytes[out] = (byte) ((codePoint >>> 18) | 240);
                            bytes[out + 1] = (byte) ((63 & (codePoint >>> 12)) | 128);
                            bytes[out + 2] = (byte) ((63 & (codePoint >>> 6)) | 128);
                            out += 4;
                            bytes[out - 1] = (byte) ((codePoint & 63) | 128);
                            index = lowIndex + 1;
                            continue;
                        }
                        // When the next char is not a low surrogate, index moves to it so that
                        // index - 1 below names the high one.
                        index = lowIndex;
                    }
                    throw new InvalidSurrogateException(index - 1, length);
                } else if (c < 55296 || c > 57343 || ((next = index + 1) != length && Character.isSurrogatePair(c, text.charAt(next)))) {
                    throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + out);
                } else {
                    throw new InvalidSurrogateException(index, length);
                }
            } else {
                bytes[out] = (byte) ((c >>> '\f') | 480);
                int third = out + 2;
                bytes[out + 1] = (byte) (((c >>> 6) & 63) | 128);
                out += 3;
                bytes[third] = (byte) ((c & '?') | 128);
            }
            index++;
        }
        return out;
    }

    /**
     * bytes[index - 1] is the first byte of an incomplete sequence, and 0 to 2 bytes follow it;
     * any other count raises AssertionError.
     */
    public static int partialCodePoint(byte[] bytes, int index, int limit) {
        byte first = bytes[index - 1];
        int remaining = limit - index;
        if (remaining == 0) {
            if (first <= -12) {
                return first;
            }
        } else if (remaining != 1) {
            if (remaining == 2) {
                byte second = bytes[index];
                byte third = bytes[index + 1];
                // As signed bytes, first <= -12 means at most 0xF4 and each trailer <= -65 means
                // 0x80 to 0xBF. The bytes are XORed into successive octets of one int.
                if (first <= -12 && second <= -65 && third <= -65) {
                    return (first ^ (second << 8)) ^ (third << 16);
                }
            } else {
                throw new AssertionError();
            }
        } else {
            return partialTwoByteCodePoint(first, bytes[index]);
        }
        return -1;
    }

    public static int partialTwoByteCodePoint(int first, int second) {
        if (first <= -12 && second <= -65) {
            return first ^ (second << 8);
        }
        return -1;
    }
}
