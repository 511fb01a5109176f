/*
 * Splits input into the ranges between successive matches from MatchSequence.nextMatch, computing
 * them lazily. hasNext and next share a one-slot lookahead: calculateNext fills nextItem and sets
 * nextState, and next clears both so the following call computes afresh.
 */
package unnamed

class DelimitedRangeIterator(
    val input: MatchSequence
) : Iterator<IntRange> {
    /**
     * -1 means not computed yet, 0 means exhausted, 1 means nextItem holds a range.
     */
    var nextState = -1
    var nextItem: IntRange? = null
    var currentStartIndex: Int = input.startIndex.coerceIn(0, input.input.length)
    var nextSearchIndex: Int = currentStartIndex
    var counter = 0

    private fun calculateNext() {
        if (currentStartIndex < 0) {
            nextState = 0
            nextItem = null
        } else {
            // counter only advances when limit is positive, so the limit-th range takes the whole
            // rest of input; with limit 1 the first range is everything from startIndex.
            if (input.limit > 0 && ++counter >= input.limit || currentStartIndex > input.input.length) {
                nextItem = nextSearchIndex..input.input.lastIndex
                currentStartIndex = -1
            } else {
                val match = input.nextMatch(input.input, currentStartIndex)

                if (match == null) {
                    nextItem = nextSearchIndex..input.input.lastIndex
                    currentStartIndex = -1
                } else {
                    val (index, length) = match
                    // E.g. a match (1, 1) found from 0 yields 0..0, and searching resumes at 2.
                    nextItem = nextSearchIndex until index
                    nextSearchIndex = index + length
                    // Shift by one also in case of an empty match to prevent infinite loop
                    currentStartIndex = nextSearchIndex + if (length == 0) 1 else 0
                }
            }
            nextState = 1
        }
    }

    override fun next(): IntRange {
        if (nextState == -1)
            calculateNext()

        if (nextState == 0)
            throw NoSuchElementException()
        val result = nextItem as IntRange

        nextItem = null
        nextState = -1

        return result
    }

    override fun hasNext(): Boolean {
        if (nextState == -1)
            calculateNext()
        return nextState == 1
    }
}
