/*
 * Binds a MenuModel into a row that shows the category title, a horizontal product list and a
 * "show all" button labelled with the product count. Dependencies come from Koin through getKoin,
 * which returns the container held by KoinContextHolder; the `by inject()` properties resolve
 * lazily, on first access. Each bind call reuses the one adapter made with the holder, swaps the
 * scroll listener for one tied to the new model and passes the products to the adapter.
 */
package unnamed

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.MenuModel
import com.dorsaza.tanuki.databinding.ItemCategoryWithProductsBinding

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * ViewHolder для категории с продуктами
 * Отображает заголовок категории и горизонтальный список продуктов
 */
class CategoryWithProductsViewHolder(
    itemView: View,
    val showTooltipsFlow: GB1,
    listener: ItemActionListener,
    scrollListener: ScrollCallbacks
) :  ItemHolderBase(itemView), KoinComponent {

    val imageLoader: ImageLoader by inject()
    /**
     * The cast runs at construction, so passing a `ScrollCallbacks` that is not a
     * `BaseLifecycleFragment` throws ClassCastException.
     */
    val scrollListener: BaseLifecycleFragment = scrollListener as BaseLifecycleFragment
    val analytics: Analytics by inject()
    val stringResolver: ProductBottomSheetFragment by inject()
    val colorResolver: ProductBottomSheetFragment by inject()

    /**
     * Made once per holder, so a recycled holder's bind replaces the adapter's items instead of
     * building a new adapter.
     */
    val adapter = ItemDelegate(this, listener)
    val views by holderViews(ItemCategoryWithProductsBinding::bind)
    /**
     * Remembers the listener added by the last bind, so the next bind can detach it before
     * attaching a new one.
     */
    private var categoryScrollListener: CategoryScrollListener? = null


    override fun bind(data: Any) {
        // Throws ClassCastException if the bound item is not a MenuModel.
        val categoryWithProducts = data as MenuModel
        val itemView = this.itemView
        val showAll = itemView.resources.getString(R.string.show_all)

        // Настройка RecyclerView
        views.horizontalProductsRecyclerView.layoutManager = LinearLayoutManager(
            itemView.context, LinearLayoutManager.HORIZONTAL, false
        )
        views.horizontalProductsRecyclerView.adapter = adapter
        // Without this removal, every rebind of a recycled holder would stack one more listener,
        // and the older ones would still report for the previous category.
        categoryScrollListener?.let { views.horizontalProductsRecyclerView.removeOnScrollListener(it) }
        val newScrollListener = CategoryScrollListener(this, categoryWithProducts)
        categoryScrollListener = newScrollListener
        views.horizontalProductsRecyclerView.addOnScrollListener(newScrollListener)
        views.showAllProductsButton.setOnClickListener(
            ViewClickHandler(this, 3, categoryWithProducts)
        )
        views.categoryName.text = categoryWithProducts.category.title
        adapter.setItems(categoryWithProducts.products)
        // The label is the show_all string, a space, then the product count; with 12 products it
        // ends in " 12", and with an empty list it ends in " 0".
        views.showAllProductsButton.text = buildString {
            append(showAll)
            append(" ")
            append(categoryWithProducts.products.size)
        }
    }

    /**
     * Koin resolves the injected properties above through the container this returns.
     */
    override fun getKoin(): Koin {
        return KoinContextHolder.koin()
    }
}
