/*
 * Presents three unrelated sources as one read-only collection: size, contains, isEmpty and
 * iterator each branch on mode. Indexed get serves the regex case, where groups are read on demand
 * from the matcher rather than copied.
 */
package unnamed

import kotlin.text.MatchGroup

/** Read-only collection over map values (modes 0 and 2) or the groups of a regex match (mode 1). */
class MatchGroupCollection(val source: Any?, val mode: Int) : BaseCollection<Any?>(0) {
    override val size: Int
        get() = when (mode) {
            0 -> (source as BaseMap).size
            // groupCount excludes group 0, the whole match, hence +1. For example, pattern (a)(b)
            // gives size 3.
            1 -> (source as MatcherMatchResult).matcher.groupCount() + 1
            else -> (source as TrieMap).size
        }

    override fun contains(element: Any?): Boolean = when (mode) {
        0 -> (source as BaseMap).containsValue(element)
        // Non-null values that are not MatchGroup return false at once. Other values fall back to
        // the base scan over iterator.
        1 -> if (element != null && element !is MatchGroup) false else super.contains(element)
        else -> (source as TrieMap).containsValue(element)
    }

    override fun isEmpty(): Boolean = when (mode) {
        // A match always has group 0, so this mode is never empty.
        1 -> false
        else -> super.isEmpty()
    }

    override operator fun iterator(): Iterator<Any?> = when (mode) {
        0 -> ValueIterator(((source as BaseMap).entries as EntrySet).iterator(), 1)
        1 -> (0..size - 1).asSequence().map { index -> get(index) }.iterator()
        else -> TrieValuesIterator(
            (source as TrieMap).node,
            Array<TrieNodeIteratorBase>(8) { TrieNodeIterator(2) }
        )
    }

    operator fun get(index: Int): MatchGroup? {
        val matcher = (source as MatcherMatchResult).matcher
        return (matcher.start(index) until matcher.end(index)).let {
            // An unmatched optional group has start -1, so its slot is null. For example, (a)?b
            // matched against "b" gives get(1) == null.
            if (it.first >= 0) MatchGroup(matcher.group(index), it) else null
        }
    }
}
