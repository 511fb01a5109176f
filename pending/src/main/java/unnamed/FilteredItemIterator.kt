/*
 * Walks an item and then its children. The first accepted next call returns the item itself if the
 * optional filter accepts its div. Later calls resolve the children once by div kind, cache them
 * and hand them out in order. Each call past the end invokes onEnd and returns null.
 */
package unnamed

class FilteredItemIterator(
    private val item: R50,
    private val filter: ((GY) -> Boolean)?,
    private val onEnd: ((GY) -> Unit)?
) : ItemIterator {
    private var cachedItems: List<R50>? = null
    private var index = 0
    private var filterPassed = false

    override fun getItem(): R50 = item

    override fun next(): R50? {
        val data = item.div
        if (!filterPassed) {
            // A rejection returns null without setting filterPassed, so the next call tests the
            // filter again instead of moving on to the children.
            if (filter != null && !filter.invoke(data)) return null
            filterPassed = true
            return item
        }
        val items = cachedItems ?: run {
            val resolver = item.expressionResolver
            when (data) {
                is rY, is iY, is gY, is nY,
                is jY, is oY, is kY, is eY,
                is mY, is sY -> emptyList()

                is fY -> DivValueResolvers.resolveItemList(data.value, resolver)
                is hY -> DivValueResolvers.resolveRepeat(data.value, resolver)
                is dY -> DivValueResolvers.resolveItem(data.value, resolver)
                is qY -> DivValueResolvers.resolveSwitch(data.value, resolver)
                is lY -> DivValueResolvers.resolveLayoutItems(data.value, resolver)
                is pY -> data.value.items.mapNotNull { entry ->
                    entry.div?.let { DivValueResolvers.resolveDiv(it, resolver) }
                }
            }
        }
        // Storing the list means the children are resolved only on the first call after the item;
        // index then walks through that same list.
        cachedItems = items
        return if (index < items.size) {
            items[index++]
        } else {
            if (onEnd != null) onEnd.invoke(data)
            null
        }
    }
}
