package unnamed

import kotlin.text.Charsets.UTF_8

internal val HEX_DIGIT_BYTES =
    "0123456789abcdef".toByteArray(UTF_8)

internal val EMPTY_LONG_ARRAY = LongArray(0)

/**
 * Returns true if the bytes starting at `segmentPos` in `segment`
 * are equal to `bytes[1..bytesLimit)`.
 */
internal fun rangeEquals(segment: Segment, segmentPos: Int, bytes: ByteArray, bytesLimit: Int): Boolean {
    var segment: Segment = segment
    var segment2: Segment
    var segmentPos: Int = segmentPos
    var segmentPos2: Int
    var segmentLimit: Int = segment.limit
    var data: ByteArray = segment.data
    segment2 = segment
    segmentPos2 = segmentPos
    for (i in 1 until bytesLimit) {
        segment = segment2
        segmentPos = segmentPos2
        if (segmentPos == segmentLimit) {
            segment = segment2.next!!
            data = segment.data
            segmentPos = segment.pos
            segmentLimit = segment.limit
        }
        if (data[segmentPos] != bytes[i])
            return false
        segmentPos2 = segmentPos + 1
        segment2 = segment
    }
    return true
}

/**
 * Reads the line that ends at `newline` as UTF-8 and skips its '\n' or '\r\n' terminator.
 */
internal fun Buffer2.readUtf8Line(newline: Long): String {
    return when {
        newline > 0 && getByte(newline - 1) == '\r'.code.toByte() -> {
            // Read everything until '\r\n', then skip the '\r\n'.
            val result = readString(newline - 1L, UTF_8)
            skip(2L)
            result
        }
        else -> {
            // Read everything until '\n', then skip the '\n'.
            val result = readString(newline, UTF_8)
            skip(1L) // Skip '\n'.
            result
        }
    }
}

internal fun Buffer2.selectPrefix(
    options: Options,
    selectTruncated: Boolean
): Int {
    val head: Segment = this.head
        ?: return if (selectTruncated) -2 else -1

    var s: Segment? = head
    var data: ByteArray = head.data
    var segmentPos: Int = head.pos
    var segmentLimit: Int = head.limit

    val trie: IntArray = options.trie
    var triePos = 0
    var prefixIndex = -1

    navigateTrie@ while (true) {
        val byteCount = trie[triePos++]
        val prefixIndexCandidate = trie[triePos++]
        if (prefixIndexCandidate != -1) prefixIndex = prefixIndexCandidate

        if (s == null)
            break@navigateTrie // Truncated in the middle of scanning the options.

        var selection: Int

        if (byteCount < 0) { // Search for a range of bytes.
            val rangeLimit = triePos + -byteCount
            while (true) {
                if (data[segmentPos++].toInt() and 0xff != trie[triePos++]) return prefixIndex
                val scanComplete = triePos == rangeLimit

                // Move on to the next segment once this one is exhausted.
                if (segmentPos == segmentLimit) {
                    s = s!!.next!!
                    segmentPos = s.pos
                    segmentLimit = s.limit
                    data = s.data

                    if (s === head) {
                        if (!scanComplete) break@navigateTrie
                        s = null
                    }
                }

                if (scanComplete) {
                    selection = trie[triePos]
                    break
                }
            }
        } else { // Search a single byte for a value to be selected.
            val b = data[segmentPos++].toInt() and 0xff
            val rangeLimit = triePos + byteCount

            while (true) {
                if (triePos == rangeLimit) return prefixIndex
                if (b == trie[triePos]) {
                    selection = trie[triePos + byteCount]

                    // Move on to the next segment once this one is exhausted.
                    if (segmentPos == segmentLimit) {
                        s = s.next!!
                        segmentPos = s.pos
                        segmentLimit = s.limit
                        data = s.data
                        if (s === head) s = null
                    }
                    break
                }
                triePos++
            }
        }

        if (selection >= 0)
            return selection // Selection includes which bytes were consumed.
        triePos = -selection // Selection is next node to search.
    }
    return if (selectTruncated) -2 else prefixIndex
}
