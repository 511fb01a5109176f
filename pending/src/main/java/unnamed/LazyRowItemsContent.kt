/*
 * Builds a lazy row's contents from the list each time the row builder is passed in. Both variants
 * wrap the same list and action in RowItemContent. Variant 0 registers one interval by hand. Any
 * other variant adds a leading item and then the list through the builder's helper.
 */
package unnamed

// Fills a lazy row with the list's items; the variant selects which row is built.
class LazyRowItemsContent(
    private val items: ItemList,
    private val itemAction: Function1<*, *>,
    private val variant: Int
) : Function1<RowItemsBuilder, Unit> {

    override fun invoke(scope: RowItemsBuilder) {
        when (variant) {
            0 -> {
                val keyFunction = ItemKeyFunction(9)
                val list: List<*> = items
                val size = list.size
                val key = ListItemKey(keyFunction, 5, list)
                val contentType = ListItemContentType(list, 1)
                val content = RowItemContent(list, itemAction, 0)
                val composable = ComposableContent(802480018, content, true)
                val interval = ItemsInterval(key, contentType, composable, 15)
                // The interval spans all list entries, so an empty list adds a zero-length
                // interval.
                scope.intervals.addInterval(size, interval)
            }
            else -> {
                // The singleton item comes before the list, so list entries start at the second
                // slot.
                RowItemsBuilder.addItem(scope, RowSingletons.leadingItem)
                val size = items.size
                val key = IndexedItemKey(items, 25)
                val content = RowItemContent(items, itemAction, 2)
                RowItemsBuilder.addItems(scope, size, key, ComposableContent(1652907597, content, true), 4)
            }
        }
    }
}
