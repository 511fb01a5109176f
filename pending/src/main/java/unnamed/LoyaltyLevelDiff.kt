/*
 * Compares old and new loyalty level lists for a list diff. Items match when the whole
 * LoyaltyLevel is equal, and contents match on level alone. build wraps both lists in an
 * ItemBundle.
 */
package unnamed

import com.dorsaza.tanuki.new_architercture.loyalty.LoyaltyLevel
import java.util.Collections

class LoyaltyLevelDiff(val oldItems: List<Any>, val newItems: List<Any>) {

    /**
     * The counts only set ArrayList capacity, so both lists start empty. A count of 0 gives an
     * immutable empty list, on which addItem throws.
     */
    constructor(oldItemsCount: Int, newItemsCount: Int) : this(
        if (oldItemsCount == 0) Collections.emptyList() else ArrayList(oldItemsCount),
        if (newItemsCount == 0) Collections.emptyList() else ArrayList(newItemsCount)
    )

    fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
        return (oldItems[oldPos] as LoyaltyLevel) == (newItems[newPos] as LoyaltyLevel)
    }

    fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        return (oldItems[oldPos] as LoyaltyLevel).level == (newItems[newPos] as LoyaltyLevel).level
    }

    fun addItem(item: Supplier) {
        (oldItems as MutableList<Any>).add(item)
    }

    fun build(): ItemBundle {
        return ItemBundle(oldItems, newItems)
    }
}
