/*
 * Queues nodes in a growable array and keeps running totals of the int and object slots they
 * claim, growing those arrays to fit. applyAll walks the queue with a NodeCursor, applying each
 * node and advancing the cursor's offsets, then empties the buffer so it can be refilled.
 */
package unnamed

class NodeBuffer : BufferBase() {
    var nodes = arrayOfNulls<BufferNode>(16); var size = 0
    var intData = IntArray(16); var intSize = 0
    var objectData = arrayOfNulls<Any?>(16); var objectSize = 0

    fun append(node: BufferNode) {
        val count = size; val current = nodes
        // Grows by doubling while small and by 1024 slots once past 1024; for example 16 becomes
        // 32 and 2048 becomes 3072.
        if (count == current.size) nodes = current.copyOf(count + if (count > 1024) 1024 else count)
        val requiredInts = intSize + node.intCount; val ints = intData
        // maxOf makes sure a single node needing more ints than the growth step still fits.
        if (requiredInts > ints.size) intData = ints.copyOf(maxOf(ints.size + if (ints.size > 1024) 1024 else ints.size, requiredInts))
        val requiredObjects = objectSize + node.objectCount; val objects = objectData
        if (requiredObjects > objects.size) objectData = objects.copyOf(maxOf(objects.size + if (objects.size > 1024) 1024 else objects.size, requiredObjects))
        nodes[size++] = node
        intSize += node.intCount
        objectSize += node.objectCount
    }

    val isEmpty get() = size == 0
    val isNotEmpty get() = size != 0
    fun clear() {
        size = 0
        intSize = 0
        // Only object slots are nulled so their references are released; int slots are simply
        // overwritten after the sizes reset.
        objectData.fill(null, 0, objectSize)
        objectSize = 0
    }

    fun applyAll(sink: NodeSink?, input: NodeInput?, options: NodeOptions?, listener: NodeListener?) {
        if (isNotEmpty) {
            val cursor = NodeCursor(this)
            do {
                val buffer = cursor.buffer as NodeBuffer
                val node = buffer.nodes[cursor.index]!!
                val state = node.begin(cursor)
                try { node.applyTo(cursor, sink, input, options, listener) }
                catch (e: Throwable) { if (listener != null) TraceUtils.attachTrace(e, ErrorCallback(state, input, listener, 6)); throw e }
                // The index is read again after applyTo because the node works through the same
                // cursor; reaching the end stops the loop.
                val index = cursor.index; val count = buffer.size
                if (index >= count) break
                val next = buffer.nodes[index]!!
                // Offsets advance by the counts of the node at the current index before the index
                // moves past it.
                cursor.intOffset += next.intCount
                cursor.objectOffset += next.objectCount
                val nextIndex = index + 1
                cursor.index = nextIndex
            } while (nextIndex < count)
        }
        clear()
    }
}
