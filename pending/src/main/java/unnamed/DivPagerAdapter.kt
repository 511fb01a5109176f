/*
 * Adapts pager pages for display, binding each page from pagerItems and reapplying any stored page
 * translation on the horizontal or vertical axis. When isLooping is set, the list holds two extra
 * looping items at each end. Insert and remove notifications are therefore shifted by two, and the
 * copies of items near either end are refreshed as well. Pages are created as full-size
 * DivPagerView instances that can build the view for a position on demand.
 */
package unnamed

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

class DivPagerAdapter(
    items: List<DivItemBuilderResult>,
    val bindingContext: BindingContext,
    val divBinder: DivBinder,
    val pageTranslations: SparseArray<Float>,
    val viewCreator: ViewCreator,
    val path: DivStatePath,
    val nestedScroll: Boolean,
) : DivItemsAdapter<DivItemBuilderResult, DivViewHolder>(items) {
    // 0 is the horizontal orientation
    var orientation = 0
    /**
     * A plain flag with no setter logic: changing it re-notifies nothing and only alters how later
     * insertions and removals are mapped.
     */
    var isLooping = false
    val pagerItems = PagerItemList(this, 0)

    override fun onItemInserted(position: Int) {
        if (!isLooping) {
            // Without looping, adapter positions equal item positions.
            notifyItemInserted(position)
            return
        }

        // When looping is enabled, there are 2 redundant items at the beginning and 2 at the end.
        // We need to take this into account.

        notifyItemInserted(position + SYSTEM_ELEMENTS_COUNT)
        refreshItemRange(position)
    }

    override fun onItemRemoved(position: Int) {
        if (!isLooping) {
            notifyItemRemoved(position)
            return
        }

        // When looping is enabled, there are 2 redundant items at the beginning and 2 at the end.
        // We need to take this into account.

        notifyItemRemoved(position + SYSTEM_ELEMENTS_COUNT)
        refreshItemRange(position)
    }

    // Refreshes the looping copies of an item near either end of the list.
    fun refreshItemRange(position: Int) {
        // With a count of 10, position 1 refreshes start 11 with length 1 and position 8 refreshes
        // start 0 with length 2. Positions 2 through 7 refresh nothing.
        if (position in 0..<SYSTEM_ELEMENTS_COUNT) {
            notifyItemRangeChanged(
                itemList.getCount() + position,
                SYSTEM_ELEMENTS_COUNT - position
            )
        } else if (
            position >= itemList.getCount() - SYSTEM_ELEMENTS_COUNT &&
            position < itemList.getCount()
        ) {
            notifyItemRangeChanged(position - itemList.getCount() + SYSTEM_ELEMENTS_COUNT, 2)
        }
    }

    /**
     * Reports the size of pagerItems, the same list used for binding, rather than itemList.
     */
    override fun getItemCount() = pagerItems.getSize()

    override fun onBindViewHolder(holder: DivViewHolder, position: Int) {
        val item = pagerItems.get(position)
        holder.bind(bindingContext.getFor(item.expressionResolver), item.div, position)
        // Applies a translation only when one is stored for this position: orientation 0 moves the
        // view along x, and any other value moves it along y.
        pageTranslations[position]?.let {
            when (orientation) {
                0 -> {
                    holder.itemView.translationX = it
                }

                else -> {
                    holder.itemView.translationY = it
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DivViewHolder {
        // Passes getViewCachedAt so the page view can ask for a view for a given position.
        val androidView = DivPagerView(bindingContext.divView.context, this::getViewCachedAt)
            .apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

        return DivViewHolder(
            bindingContext,
            androidView,
            divBinder,
            viewCreator,
            path,
            nestedScroll
        )
    }

    /**
     * Builds a new view from itemList's entry on every call and returns null when there is no
     * entry at that position.
     */
    private fun getViewCachedAt(position: Int): View? {
        val state = itemList.get(position)

        return if (state != null) {
            viewCreator.create(state.div, state.expressionResolver)
        } else {
            null
        }
    }

    companion object {
        private const val SYSTEM_ELEMENTS_COUNT = 2
    }
}
