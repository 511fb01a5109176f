package unnamed

/**
 * Utility class for holding list of unique identifiable items.
 */
class ItemRegistry(vararg items: ItemDefinition) {

    val items: ArrayList<ItemDefinition>

    init {
        // Ids must be unique: any id shared by two or more items throws IllegalArgumentException
        // listing every clashing item.
        val itemsMap = items.groupBy { it.id }
        val actualItems = mutableListOf<ItemDefinition>()
        itemsMap.forEach {
            if (it.value.size != 1) {
                throw IllegalArgumentException("'${it.key}' must be unique. Actual [ [${it.value.joinToString()}]")
            }

            actualItems.addAll(it.value)
        }
        this.items = ArrayList(actualItems)
        // every registered item has to be a value type
        this.items.forEach { it as ValueType2<*, *> }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemRegistry) return false

        // Equality compares the lists in order, so equal items in a different order make unequal
        // registries.
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        return items.hashCode()
    }
}
