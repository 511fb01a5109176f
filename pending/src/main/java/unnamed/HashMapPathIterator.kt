/*
 * Walks a trie of CompactNodes depth-first with one NodeCursor per level in path; index names the
 * level whose cursor yields the next element. Each buffer keeps data slots ahead of child nodes.
 * advance finds the next cursor that still has data, descending into children and popping
 * exhausted levels. next returns that element and then advances, so hasNextValue is always settled
 * before the following call.
 */
package unnamed

abstract class HashMapPathIterator(root: CompactNode, val path: Array<NodeCursor>) :
    Iterator<Any?>,
    TrieIteratorMarker {

    var hasNextValue = true
    var index = 0

    init {
        // The data count is two slots per set bit. A bitmap with 3 set bits gives 6 data slots, so
        // the root's children start at buffer index 6.
        path[0].reset(Integer.bitCount(root.bitmap) * 2, 0, root.buffer)
        index = 0
        // Advancing here settles index and hasNextValue before the first hasNext call.
        advance()
    }

    final override fun hasNext(): Boolean = hasNextValue

    override fun next(): Any? {
        if (!hasNextValue) throw NoSuchElementException()
        val result = path[index].next()
        advance()
        return result
    }

    fun advance() {
        var level = index
        val currentLevels: Array<NodeCursor> = path
        val current = currentLevels[level]
        if (current.index < current.dataSize) return
        while (level > -1) {
            var nextLevel = descend(level)
            if (nextLevel == -1) {
                val node = currentLevels[level]
                // A child that yielded nothing is stepped over once here before this level gives
                // up.
                if (node.index < node.buffer.size) {
                    node.index = node.index + 1
                    nextLevel = descend(level)
                }
            }
            if (nextLevel != -1) {
                index = nextLevel
                return
            }
            // Popping a level moves its parent past the child just finished and parks this cursor
            // on the empty node.
            if (level > 0) {
                val node = currentLevels[level - 1]
                node.index = node.index + 1
            }
            currentLevels[level].reset(0, 0, CompactNode.EMPTY.buffer)
            level--
        }
        hasNextValue = false
    }

    fun descend(level: Int): Int {
        val path: Array<NodeCursor> = path
        val node = path[level]
        val position = node.index
        if (position < node.dataSize) return level
        val buffer = node.buffer
        if (position < buffer.size) {
            val elem = buffer[position] as CompactNode
            // at level 6 the whole buffer holds entries
            if (level == 6) {
                path[level + 1].reset(elem.buffer.size, 0, elem.buffer)
            } else {
                path[level + 1].reset(Integer.bitCount(elem.bitmap) * 2, 0, elem.buffer)
            }
            return descend(level + 1)
        }
        return -1
    }
}
