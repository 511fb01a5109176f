/*
 * Writes a string as a quoted JSON literal. A table indexed by character code replaces quotes,
 * backslashes and control characters with escape sequences. Characters whose codes fall past the
 * end of the table are copied unchanged.
 */
package unnamed

object JsonEscaper {
    @JvmField
    val escapedStrings: Array<String?>

    @JvmField
    val escapeFlags: ByteArray

    @JvmStatic
    fun appendEscaped(builder: StringBuilder, value: String) {
        var start = 0
        builder.append('"')
        for (i in 0 until value.length) {
            val c = value[i]
            if (c.toInt() >= escapedStrings.size) {
                continue
            }
            val escaped = escapedStrings[c.toInt()]
            if (escaped != null) {
                // The unescaped run from start up to the current character is copied in one step,
                // then start moves past the escaped character. For example, a"b appends a, then
                // the escaped quote, then b at the end.
                builder.append(value, start, i)
                builder.append(escaped)
                start = i + 1
            }
        }
        // start stays 0 only when nothing was escaped, because every escape moves it to at least
        // 1.
        if (start == 0 /* nothing escaped */) {
            builder.append(value)
        } else {
            builder.append(value, start, value.length)
        }
        builder.append('"')
    }

    @JvmStatic
    fun hexDigit(value: Int) = Char(if (value and 0xF < 0xA) 0x30 + (value and 0xF) else (0x61 - 10) + (value and 0xF))

    init {
        val escapedStrings = arrayOfNulls<String>(93)
        for (c in 0 until 0x0020) {
            escapedStrings[c] = "\\u${hexDigit(c shr 12)}${hexDigit(c shr 8)}${hexDigit(c shr 4)}${hexDigit(c)}"
        }

        escapedStrings['\"'.code] = "\\\""
        escapedStrings['\\'.code] = "\\\\"
        escapedStrings['\t'.code] = "\\t"
        escapedStrings['\b'.code] = "\\b"
        escapedStrings['\n'.code] = "\\n"
        escapedStrings['\r'.code] = "\\r"
        escapedStrings['\u000C'.code] = "\\f"
        this.escapedStrings = escapedStrings

        val escapeFlags = ByteArray(93)
        // Control characters start at 1. The named characters below are then overwritten with the
        // letter that follows their backslash, and every other entry stays 0.
        for (i in 0 until 0x20) escapeFlags[i] = 1
        escapeFlags['\"'.code] = '\"'.code.toByte()
        escapeFlags['\\'.code] = '\\'.code.toByte()
        escapeFlags['\t'.code] = 't'.code.toByte()
        escapeFlags['\b'.code] = 'b'.code.toByte()
        escapeFlags['\n'.code] = 'n'.code.toByte()
        escapeFlags['\r'.code] = 'r'.code.toByte()
        escapeFlags['\u000C'.code] = 'f'.code.toByte()
        this.escapeFlags = escapeFlags
    }
}
