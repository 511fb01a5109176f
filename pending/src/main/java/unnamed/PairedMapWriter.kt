/*
 * Builds a map node from a flat stream in which each key arrives as its own element followed by
 * its value; putElement alternates between the two states and toNode wraps the collected entries.
 */
package unnamed

class PairedMapWriter(format: JsonFormat, consumer: (JsonEntryValue) -> Unit, mode: Int) :
    TreeWriter(format, consumer, mode) {
    /**
     * When true, the next element is read as a key.
     */
    @JvmField
    var expectingValue = true
    /**
     * Holds the rendered key until its value arrives.
     */
    lateinit var pendingKey: String

    // Elements arrive as alternating key and value; keys must be primitive values.
    override fun putElement(element: JsonEntryValue, key: String) {
        if (expectingValue) {
            when (element) {
                is SerializableValue -> {
                    this.pendingKey = element.render()
                    this.expectingValue = false
                }
                is MapNode -> throw Errors.fail(MapWrapperSerializer.descriptor)
                is ListNode -> throw Errors.fail(ListErrors.descriptor)
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            (content as MutableMap<String, JsonEntryValue>)[pendingKey] = element
            expectingValue = true
        }
    }

    override fun toNode(): JsonEntryValue = MapNode(content as Map<String, JsonEntryValue>)
}
