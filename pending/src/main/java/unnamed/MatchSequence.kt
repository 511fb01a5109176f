package unnamed

/**
 * A lazy sequence over [input] whose items are found by [getNextMatch].
 *
 * @property input The input string that is searched in.
 * @property getNextMatch A function that finds the next match.
 * It is internally used to implement [iterator] on this sequence.
 */
class MatchSequence(
        val input: CharSequence, val startIndex: Int, val limit: Int, val getNextMatch: (CharSequence, Int) -> Any?
) : Sequence<Any> {
    /**
     * Each call builds a new iterator over this sequence, so the sequence can be iterated more
     * than once.
     */
    override fun iterator(): Iterator<Any> = DelimitedRangeIterator(this)
}
