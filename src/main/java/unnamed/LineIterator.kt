/*
 * Lazily splits a string into lines at \n, \r or \r\n and leaves the breaks out of the results.
 * hasNext caches its scan in state until next consumes it.
 */
package unnamed

import java.util.NoSuchElementException

class LineIterator(val string: String) : Iterator<String> {

    private var state = States.Unknown
    private var nextStart = 0
    private var lineEnd = 0
    private var delimiterLength = 0

    override fun hasNext(): Boolean {
        if (state != States.Unknown) return state == States.Ready
        // a negative delimiter length marks the last line as already returned
        if (delimiterLength < 0) {
            state = States.Done
            return false
        }

        // -1 means no break was found, so the line runs to the end of the string. For example,
        // "a\r\nb" yields "a" (break length 2), then "b" with -1, then stops. An empty string or a
        // trailing break yields a final empty line.
        var delimiterLength = -1
        var lineEnd = string.length

        var i = nextStart
        while (i < string.length) {
            val c = string[i]
            if (c == '\n' || c == '\r') {
                delimiterLength = if (c == '\r' && i + 1 < string.length && string[i + 1] == '\n') 2 else 1
                lineEnd = i
                break
            }
            i++
        }
        this.lineEnd = lineEnd
        this.delimiterLength = delimiterLength
        state = States.Ready
        return true
    }

    override fun next(): String {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        state = States.Unknown
        val result = string.subSequence(nextStart, lineEnd).toString()
        nextStart = lineEnd + delimiterLength
        return result
    }

    private object States {
        const val Unknown = 0
        const val Ready = 1
        const val Done = 2
    }
}
