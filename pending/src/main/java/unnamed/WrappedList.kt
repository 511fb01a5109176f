/*
 * Presents a source object as a list, dispatching on kind in every override. The get and size
 * methods read the source differently for each kind. The contains, indexOf and lastIndexOf methods
 * reject input of the wrong element type for kinds 0 and 1 before falling back to the base class
 * search. Kind 2 replaces the base iterators with ReversedIterator. The source is cast on each
 * access, so a source that does not match its kind fails only when the list is read.
 */
package unnamed

class WrappedList : AbstractWrappedList {
    // Selects the backing source: 0 looping items, 1 regex match groups,
    // 2 reversed view of a list, anything else a list of indexed values.
    val kind: Int
    val source: Any?

    constructor(source: Any?, kind: Int) : super() {
        this.kind = kind
        this.source = source
    }

    override fun contains(input: Any?): Boolean {
        return when (kind) {
            // Input of the wrong element type returns false at once, without the base class
            // search.
            0 -> if (input !is ListItem) false else super.contains(input)
            1 -> if (input !is String) false else super.contains(input)
            else -> super.contains(input)
        }
    }

    override fun get(index: Int): Any? {
        return when (kind) {
            0 -> {
                val loopingList = source as LoopingList
                val items = loopingList.items
                if (!loopingList.looping) {
                    items[index]
                } else {
                    // Two extra slots on each side wrap around to the opposite end of the items.
                    items[(items.size + index - 2).mod(items.size)]
                }
            }
            // An optional group that did not match yields an empty string instead of null. Index 0
            // is the whole match.
            1 -> (source as RegexMatch).matcher.group(index) ?: ""
            2 -> {
                // lastIndex derives from size, which here is the delegate's size. Index 0
                // therefore returns the delegate's last element.
                if (index < 0 || index > lastIndex) {
                    throw IndexOutOfBoundsException("Element index $index must be in range [${0..lastIndex}].")
                }
                (source as List<*>)[lastIndex - index]
            }
            else -> ((source as ArrayList<*>)[index] as IndexedValue<*>).value
        }
    }

    override val size: Int
        get() = when (kind) {
            0 -> {
                val loopingList = source as LoopingList
                // Looping adds four padding slots, two before the real items and two after, which
                // get maps back into range.
                loopingList.items.size + if (loopingList.looping) 4 else 0
            }
            // Group 0 is counted along with the capturing groups, so a pattern with two groups
            // gives a size of 3.
            1 -> (source as RegexMatch).matcher.groupCount() + 1
            2 -> (source as List<*>).size
            else -> (source as ArrayList<*>).size
        }

    override fun indexOf(input: Any?): Int {
        return when (kind) {
            0 -> if (input !is ListItem) -1 else super.indexOf(input)
            1 -> if (input !is String) -1 else super.indexOf(input)
            else -> super.indexOf(input)
        }
    }

    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            2 -> ReversedIterator(this, 0)
            else -> super.iterator()
        }
    }

    override fun lastIndexOf(input: Any?): Int {
        return when (kind) {
            0 -> if (input !is ListItem) -1 else super.lastIndexOf(input)
            1 -> if (input !is String) -1 else super.lastIndexOf(input)
            else -> super.lastIndexOf(input)
        }
    }

    override fun listIterator(): ListIterator<Any?> {
        return when (kind) {
            2 -> ReversedIterator(this, 0)
            else -> super.listIterator()
        }
    }

    /**
     * Builds the reversed view directly, the same as passing the list with kind 2.
     */
    constructor(delegate: List<Any?>) : super() {
        kind = 2
        source = delegate
    }

    override fun listIterator(index: Int): ListIterator<Any?> {
        return when (kind) {
            2 -> ReversedIterator(this, index)
            else -> super.listIterator(index)
        }
    }
}
