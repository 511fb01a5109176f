/*
 * Shows mixed search results in a RecyclerView, picking a layout per item model and a matching
 * holder. resolveViewType returns a layout id that createViewHolder receives as viewType, so both
 * when blocks must list the same ids. Category rows with products keep their nested list scroll in
 * savedScrollStates: onViewRecycled saves it, onBindViewHolder restores it.
 */
package unnamed

import android.os.Parcelable
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.CategoryModel
import com.dorsaza.tanuki.core.model.MenuModel
import com.dorsaza.tanuki.core.model.ProductModel

class SearchResultsAdapter(
    listener: ItemClickListener,
    scrollListener: ScrollListener,
    val showTooltipsFlow: CitiesStateReader,
    val searchResultCallback: (List<ItemModel>?) -> Unit,
) : MixedItemAdapter(listener), Filterable {
    var filterEnabled: Boolean = false
    /**
     * Both listeners are cast to BaseLifecycleFragment during construction, so any other implementation
     * throws here.
     */
    val listener: BaseLifecycleFragment = listener as BaseLifecycleFragment
    val scrollListener: BaseLifecycleFragment = scrollListener as BaseLifecycleFragment
    /**
     * Keyed by layoutPosition; a value can be null when the layout manager saved nothing.
     */
    val savedScrollStates = mutableMapOf<Int, Parcelable?>()

    override fun getFilter(): Filter = SearchResultsFilter(this, 1)

    override fun resolveViewType(item: ItemModel): Int {
        return when (item) {
            is ProductModel -> {
                // For example, a stop-listed ProductModel gets item_product_not_available.
                if (item.isInStopList()) R.layout.item_product_not_available
                else R.layout.item_product
            }
            is CategoryModel -> R.layout.item_category_search
            is MenuModel -> R.layout.item_category_with_products
            else -> R.layout.item_product_skeleton
        }
    }

    override fun createViewHolder(view: android.view.View, viewType: Int): ItemHolder<*> {
        return when (viewType) {
            R.layout.item_product -> ProductViewHolder(view, showTooltipsFlow)
            R.layout.item_product_not_available -> UnavailableProductViewHolder(view)
            R.layout.item_category_search -> SearchCategoryViewHolder(view)
            // Only this holder needs the listeners, cast back to their interfaces; unknown view
            // types get a skeleton holder.
            R.layout.item_category_with_products -> CategoryWithProductsViewHolder(view, showTooltipsFlow, listener as ItemClickListener, scrollListener as ScrollListener)
            else -> SkeletonViewHolder(view, 1)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is CategoryWithProductsViewHolder) {
            val adapterPos = holder.layoutPosition
            val savedState = savedScrollStates[adapterPos]
            if (savedState != null) {
                // Holders are reused across rows, so with no saved state the nested list scrolls
                // to 0 rather than keeping another row's offset.
                holder.binding.menuProducts.layoutManager?.onRestoreInstanceState(savedState)
            } else {
                holder.binding.menuProducts.layoutManager?.scrollToPosition(0)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val adapterPos = holder.layoutPosition
        if (holder is CategoryWithProductsViewHolder) {
            val state = holder.binding.menuProducts.layoutManager?.onSaveInstanceState()
            // Overwrites any earlier state for this position.
            savedScrollStates[adapterPos] = state
        }
    }
}
