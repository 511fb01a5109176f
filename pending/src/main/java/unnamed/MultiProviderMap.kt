/*
 * Keeps values restored from a saved map alongside value providers registered later, and merges
 * both into one map on demand. resolve hands out the restored values for a key one at a time from
 * the front of the list. register appends a provider under a non-blank key. toMap calls every
 * provider and checks each non-null result with the validator before it enters the output.
 */
package unnamed

internal class MultiProviderMap(
    map: Map<String, List<Any?>>?,
    private val validator: (Any?) -> Boolean
) : SavedStateRegistryOwner {
    /**
     * A null or empty input leaves this null, so resolve and toMap skip the restored side
     * entirely.
     */
    private val initialBindings: KeyValueMap<String, List<Any?>>? = if (map == null || map.isEmpty()) {
        null
    } else {
        KeyValueMap<String, List<Any?>>(map.size).apply {
            putAll(map)
        }
    }

    private var mutableBindings: KeyValueMap<String, MutableList<() -> Any?>>? = null

    override fun validate(value: Any?): Boolean = validator(value)

    override fun toMap(): Map<String, Any> {
        val initialBindings = initialBindings
        if (initialBindings == null && mutableBindings == null) {
            return emptyMap()
        }
        val initialSize = initialBindings?.size ?: 0
        val registryContentSize = mutableBindings?.size ?: 0
        val result = HashMap<String, Any>(initialSize + registryContentSize)
        // Restored lists that have not been consumed are copied as they are, without validation; a
        // key that also has providers is overwritten below.
        initialBindings?.forEach { key, list ->
            result[key] = list
        }
        // With one provider, a null result drops the key from the output; with several, nulls stay
        // in their positions in the list.
        mutableBindings?.forEach { key, list ->
            if (list.size == 1) {
                val value = list[0].invoke()
                if (value != null) {
                    // check throws IllegalStateException with a message built from the rejected
                    // value.
                    check(validate(value)) { CommonUtils.buildNotSaveableMessage(value) }
                    result[key] = listOf(value)
                }
            } else {
                result[key] = List(list.size) { index ->
                    val value = list[index].invoke()
                    if (value != null) {
                        check(validate(value)) { CommonUtils.buildNotSaveableMessage(value) }
                    }
                    value
                }
            }
        }
        return result
    }

    override fun resolve(key: String): Any? {
        val initialBindings = initialBindings
        // The key is removed first, then any leftover values are put back. For example, [a, b, c]
        // returns a and leaves [b, c] for the next call.
        val list = initialBindings?.remove(key)
        return if (list.isNullOrEmpty()) {
            null
        } else {
            // Each stored value is handed out once; the rest stay for later calls.
            if (list.size > 1 && initialBindings != null) {
                val remainded = list.subList(1, list.size)
                initialBindings.put(key, remainded)
            }
            list[0]
        }
    }

    override fun register(key: String, value: () -> Any?): Cancellable {
        require(key.isNotBlank()) { "Registered key is empty or blank" }
        val registry = mutableBindings ?: KeyValueMap<String, MutableList<() -> Any?>>().also { mutableBindings = it }
        val list = registry[key] ?: mutableListOf<() -> Any?>().also { registry[key] = it }
        list.add(value)
        return ComponentHolder(registry, key, value, 21)
    }
}
