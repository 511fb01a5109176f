package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.data.network.model.response.PromosItem
import org.koin.core.context.GlobalContext
import com.dorsaza.tanuki.core.model.CategoryModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.toOrderItemModel
import com.dorsaza.tanuki.ui.menu.MenuFragment
import com.dorsaza.tanuki.ui.view.PriceView
import com.dorsaza.tanuki.ui.view.dishsticker.DishSticker
import com.dorsaza.tanuki.ui.view.promosticker.PromoSticker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The menu's list entries: a category (a header) or a product. */
typealias MenuItem = ItemModel

/** See MenuItem. */
typealias MenuEntry = ItemModel

/** A menu row tapped: the product card opens for it. */
interface MenuItemClickListener {
    fun onItemClick(dish: Any)
}

/** The add button of a menu row tapped. */
interface ProductAddClickListener {
    fun onAddClick(data: ProductModel)
}

/** A list of the menu's entries: category headers and product rows. */
abstract class MenuListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    open val items: List<Any?> get() = emptyList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position] is CategoryModel) R.layout.item_menu_category else R.layout.item_menu_product

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is CategoryModel -> bindCategory(holder.itemView, item)
            is ProductModel -> bindProduct(holder.itemView, item)
        }
    }

    open fun bindCategory(view: View, category: CategoryModel) {
        view.findViewById<TextView>(R.id.categoryTitle).text = category.title
    }

    open fun bindProduct(view: View, product: ProductModel) = MenuRows.bindProduct(view, product)
}

/** See MenuListAdapter. */
typealias MenuEntryAdapter = MenuListAdapter

/** The rows of a product, shared by the menu's lists. */
object MenuRows {
    fun bindProduct(view: View, product: ProductModel, listener: Any? = null) {
        view.findViewById<TextView>(R.id.productTitle).text = product.title
        view.findViewById<TextView>(R.id.productTags).text =
            (product.productTags.map { it.title } + listOfNotNull(product.promoTag?.title)).joinToString(" · ")
        view.findViewById<DishSticker>(R.id.productStickers).setSticker(product)
        view.findViewById<PromoSticker>(R.id.productPromoSticker).setSticker(product.promoTag)
        view.findViewById<TextView>(R.id.productStopList).visibility = if (product.isInStopList) View.VISIBLE else View.GONE
        val price = view.findViewById<PriceView>(R.id.productPrice)
        val crossed = product.marketingCrossedPrice
        if (crossed != null && crossed.value > 0.0) price.setOldPrice(crossed.toString())
        price.setPrice(product.price.toString())
        if (product.amount > 0) price.showCounter(product.amount.toString(), product.price.times(product.amount))
        else price.showPlusButton()
        price.setPriceVisibility(crossed != null && crossed.value > 0.0)
        if (listener is MenuItemClickListener) view.setOnClickListener { listener.onItemClick(product) }
        val add = view.findViewById<Button>(R.id.productAdd)
        add.isEnabled = !product.isInStopList
        // the counter's plus adds one more as the add does, its minus takes one away (at 1 the line leaves the basket)
        if (listener is ProductAddClickListener) {
            add.setOnClickListener { listener.onAddClick(product) }
            price.setPlusButtonClickListener { listener.onAddClick(product) }
        }
        if (listener is MenuFragment) price.setMinusButtonClickListener { listener.menuViewModel.addToBasket(product.toOrderItemModel(), -1) }
    }

    private fun com.dorsaza.tanuki.core.model.PriceModel.times(amount: Int) = "${(value * amount).toInt()} $currency"
}

/**
 * The menu's own lists: kind 6 is the menu (category headers and products of the menu view
 * model), kind 7 the brand's banners.
 */
class MenuAdapter(private val fragment: MenuFragment, private val kind: Int) : MenuListAdapter() {
    override val items: List<Any?>
        get() = if (kind == 7) fragment.menuViewModel.banners.value.orEmpty()
        else fragment.menuViewModel.brandState.menuState.value.orEmpty()

    override fun getItemViewType(position: Int): Int =
        if (kind == 7) R.layout.item_menu_banner else super.getItemViewType(position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is PromosItem) holder.itemView.findViewById<TextView>(R.id.bannerTitle).apply {
            text = item.title
            // a banner opens its link as the app's links open (a promo's, its details)
            setOnClickListener { item.link?.let { GlobalContext.get().get<DeepLinkViewModel>().handleLink(it) } }
        } else super.onBindViewHolder(holder, position)
    }

    override fun bindProduct(view: View, product: ProductModel) = MenuRows.bindProduct(view, product, fragment)
}

/** The V2 menu: the same entries, a category header opens that category's screen. */
class MenuV2EntryAdapter(private val fragment: MenuFragment) : MenuListAdapter() {
    override val items: List<Any?> get() = fragment.menuViewModel.brandState.menuState.value.orEmpty()

    override fun bindCategory(view: View, category: CategoryModel) {
        super.bindCategory(view, category)
        view.setOnClickListener { fragment.openCategory(category) }
    }

    override fun bindProduct(view: View, product: ProductModel) = MenuRows.bindProduct(view, product, fragment)
}

/** The products of one category, set by the category screen. */
class CategoryProductsAdapter(private val fragment: MenuFragment) : MenuListAdapter() {
    private var entries: List<Any?> = emptyList()
    override val items: List<Any?> get() = entries

    fun setItems(list: List<Any?>) {
        entries = list.filterIsInstance<ProductModel>()
        notifyDataSetChanged()
    }

    override fun bindProduct(view: View, product: ProductModel) = MenuRows.bindProduct(view, product, fragment)
}

/** The category tabs above the menu: a tap scrolls the menu to the category. */
class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {
    private var categories: List<CategoryModel> = emptyList()

    fun setItems(list: List<CategoryModel>) {
        categories = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_menu_tab, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = categories[position]
        (holder.itemView as TextView).text = category.title
        holder.itemView.isActivated = category.isActivated
        holder.itemView.setOnClickListener { get<MenuViewModel>().selectCategory(category.id) }
    }
}

/** Reports the first shown row of the menu, so the tabs follow the scroll. */
class MenuScrollListener(private val fragment: MenuFragment, private val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = manager.findFirstVisibleItemPosition()
        if (first < 0) return
        fragment.firstVisiblePosition = first
        fragment.menuViewModel.setFirstVisibleItem(first)
    }
}

/** Scrolls a picked category's header to the top of the menu. */
open class MenuSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}

/** See MenuSmoothScroller. */
class CategorySmoothScroller(context: Context?) : MenuSmoothScroller(context)
