/*
 * Supplies a lazy list with item content, content types, keys and a count, all resolved through
 * intervals. renderItem draws the interval's content inside KeepPinnedItem, which is given the
 * item key and index. getContentType works on the index relative to its interval's start. Equality
 * and hashing depend only on intervals.
 */
package unnamed

import androidx.compose.runtime.Composable

class ListItemProvider(
    val itemsSource: IntRange2,
    val intervals: ListIntervalContent,
    val scope: ListItemScope,
    val pinnedItems: androidx.compose.foundation.lazy.layout.e,
) {

    @Composable
    fun renderItem(index: Int, key: Any?) {
        KeepPinnedItem(key, index, itemsSource.pinnedItemList) {
            intervals.Item(scope, index)
        }
    }

    /**
     * For example, index 7 in an interval starting at 5 asks that interval's type lambda for 2.
     */
    fun getContentType(index: Int) = intervals.intervalList.get(index).let { interval ->
        interval.value.type.invoke(index - interval.startIndex)
    }

    val itemCount: Int get() = intervals.intervalList.size

    // Keys of the cached index range come first, the interval content is the fallback
    fun getKey(index: Int) =
        pinnedItems.b.getOrNull(index - pinnedItems.c)
            ?: intervals.getKey(index)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // itemsSource, scope and pinnedItems are ignored here, so providers with equal intervals
        // compare equal.
        return if (other is ListItemProvider) {
            intervals == other.intervals
        } else {
            false
        }
    }

    override fun hashCode() = intervals.hashCode()
}
