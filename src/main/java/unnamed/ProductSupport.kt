package unnamed

import androidx.lifecycle.asLiveData
import com.dorsaza.tanuki.core.model.ProductModel

/**
 * The products of the product card: the picked product and its picked size (the product itself
 * until a size is picked), looked up in the brand's menu.
 */
class ProductRepository(private val menuViewModel: MenuViewModel) {
    val selectedProduct = CacheMap<ProductModel?>(null)
    val selectedVariant = CacheMap<ProductModel?>(null)

    fun findProduct(id: Int, brandId: Int?): ProductModel? = menuViewModel.findProduct(id)

    // The menu lists and product picks that the basket's view model reads
    val menusByBrand = CacheMap<MutableMap<Int, MutableList<Any>>>(mutableMapOf())
    val productsByBrand = CacheMap<MutableMap<Int, MutableList<Any>>>(mutableMapOf())
    val productState: CacheMap<ProductModel?> get() = selectedProduct
    val priceState = CacheMap<Any?>(null)
    val favorites = CacheMap<List<ProductModel>>(emptyList())

    fun loadProduct(id: Int) = selectedProduct.postValue(menuViewModel.findProduct(id))

    fun setFavorites(list: List<ProductModel>) = favorites.postValue(list)
}

/** The menu's pick of a product for the product card. */
class ProductViewModel(private val productRepository: ProductRepository) {

    /** The product becomes the card's product and its own size until a size is picked. */
    fun selectProduct(product: ProductModel) {
        product.products?.forEach { it.isSelected = false }
        productRepository.selectedProduct.value = product
        productRepository.selectedVariant.value = product
    }
}

// The product card's rows, events and helpers (ProductFragment, VariationsDialog, ProductSelectionViewModel)

/** A row's listener of the variations dialog: the row that was tapped. */
interface VariationSelectListener<T> {
    fun onDataSelected(data: T)
}

/** What a loading list hands its screen: the loaded data, or the error. */
sealed class Resource<out T> {
    class Success<T>(val data: T) : Resource<T>()
    class Error(val error: Throwable) : Resource<Nothing>()
}

/** The size values of the variations dialog, one row each; a tap marks the value. */
class VariationsAdapter(private val listener: VariationSelectListener<ItemModel>, @Suppress("UNUSED_PARAMETER") flags: Int) :
    TypedItemAdapter<com.dorsaza.tanuki.core.model.ValueModel>(false) {
    override fun resolveViewType(item: com.dorsaza.tanuki.core.model.ValueModel) = com.dorsaza.tanuki.R.layout.item_variation

    override fun createViewHolder(view: android.view.View, viewType: Int): ItemHolder = object : ItemHolderBase(view) {
        override fun bind(data: Any) {
            val value = data as com.dorsaza.tanuki.core.model.ValueModel
            (itemView as android.widget.CheckedTextView).apply {
                text = value.title
                isChecked = value.isSelected
                setOnClickListener { listener.onDataSelected(value) }
            }
        }
    }
}

/** A modifier's row of the product card (an IngredientView): a tap adds or removes the modifier. */
class RVPaddingItemDecoration(view: android.view.View, private val listener: ReferenceDispatcher) : ItemHolderBase(view) {
    override fun bind(data: Any) {
        val modifier = data as com.dorsaza.tanuki.core.model.ModifierModel
        val row = itemView as com.dorsaza.tanuki.ui.product.ingredient.IngredientView
        row.setData(modifier)
        row.setOnClickListener {
            modifier.isSelected = !modifier.isSelected
            row.setData(modifier)
            listener(ModifierClick(modifier))
        }
    }
}

/** A modifier of the product card was added or removed. */
class ModifierClick(val modifier: com.dorsaza.tanuki.core.model.ModifierModel) : ChatActions()

/** What the product card's recommendations do with the basket (ProductSelectionViewModel.handleEvent). */
sealed class ProductEvent
class IncrementProductEvent : ProductEvent()
class AddProductEvent : ProductEvent()
class DecrementProductEvent : ProductEvent()

/** The basket changed after a product event. */
class BasketChangedEvent

/** The product card's recommendations and the selected brand. */
class ProductUiState(products: ProductSelectionViewModel, brandViewModel: BrandViewModel) {
    val state = products.productState.asLiveData()
    val selectedBrand = brandViewModel.selectedBrand
}

fun List<com.dorsaza.tanuki.core.model.BrandModel>.findBrandSystemNameById(id: Int?): String? = firstOrNull { it.id == id }?.systemName

fun String.toCurrencyCodeFromSymbol(): String = currencyCodeForSymbol(this)

/** The sheet (a BackHandler) that hosts this screen, if one does. */
fun androidx.fragment.app.Fragment.findBackHandler(): BackHandler? =
    generateSequence(parentFragment) { it.parentFragment }.filterIsInstance<BackHandler>().firstOrNull()

/** The app's main NavController (the activity's nav_host_fragment), also from a screen inside a sheet's own NavHost. */
fun androidx.fragment.app.Fragment.mainNavController(): androidx.navigation.NavController =
    androidx.navigation.Navigation.findNavController(requireActivity(), com.dorsaza.tanuki.R.id.nav_host_fragment)

/** The product's photos take a square as wide as the screen. */
fun androidx.fragment.app.Fragment.adjustImageContainer(container: android.view.View) {
    if (container.layoutParams.height == container.width) return
    container.layoutParams = container.layoutParams.apply { height = container.width }
}
