/*
 * Writes integer values as unsigned decimals, wrapped in quotes when quoteNumbers is set.
 */
package unnamed

class QuotedNumberJsonWriter(writer: JsonWriter, val quoteNumbers: Boolean) : JsonComposer(writer) {

    override fun printLong(value: Long) {
        if (quoteNumbers) {
            printQuoted(longString(value))
        } else {
            print(longString(value))
        }
    }

    override fun printShort(value: Short) {
        if (quoteNumbers) {
            // Masking reads the short as unsigned, so -1 prints as 65535.
            printQuoted((value.toInt() and 0xffff).toString())
        } else {
            print((value.toInt() and 0xffff).toString())
        }
    }

    override fun printByte(value: Byte) {
        if (quoteNumbers) {
            // Masking reads the byte as unsigned, so -1 prints as 255.
            printQuoted((value.toInt() and 0xff).toString())
        } else {
            print((value.toInt() and 0xff).toString())
        }
    }

    override fun printInt(value: Int) {
        if (quoteNumbers) {
            // Widening and masking reads the int as unsigned, so -1 prints as 4294967295.
            printQuoted((value.toLong() and 0xffffffffL).toString())
        } else {
            print((value.toLong() and 0xffffffffL).toString())
        }
    }

    /**
     * Returns `value` as an unsigned decimal string.
     */
    private fun longString(value: Long): String {
        if (value == 0L) {
            return "0"
        }
        if (value > 0) {
            return value.toString()
        }
        // Sixty-four chars is more than the 20 digits of the largest unsigned long.
        val buffer = CharArray(Long.SIZE_BITS)
        var i = buffer.size - 1
        var q = value.ushr(1) / 5 // kill first bit to avoid negatives
        // q is the unsigned value divided by 10, so this subtraction leaves the last digit even
        // though q * 10 wraps. For -1: q = 1844674407370955161, q * 10 wraps to -6, and -1 - (-6)
        // = 5.
        buffer[i] = Character.forDigit((value - q * 10).toInt(), 10)
        // q is now non-negative, so ordinary signed division emits the remaining digits from right
        // to left.
        while (q > 0) {
            buffer[--i] = Character.forDigit((q % 10).toInt(), 10)
            q /= 10
        }
        return String(buffer, i, buffer.size - i)
    }
}
