package unnamed

import com.dorsaza.tanuki.core.model.ProductModel

/**
 * The products of the product card: the picked product and its picked size (the product itself
 * until a size is picked), looked up in the brand's menu.
 */
class ApiProvider2(private val menuViewModel: MenuViewModel) {
    val selectedProduct = CacheMap<ProductModel?>(null)
    val selectedVariant = CacheMap<ProductModel?>(null)

    fun findProduct(id: Int, brandId: Int?): ProductModel? = menuViewModel.findProduct(id)

    // basket: the menu lists and product picks that the basket's view model reads
    val menusByBrand = CacheMap<MutableMap<Int, MutableList<Any>>>(mutableMapOf())
    val productsByBrand = CacheMap<MutableMap<Int, MutableList<Any>>>(mutableMapOf())
    val productState: CacheMap<ProductModel?> get() = selectedProduct
    val priceState = CacheMap<Any?>(null)
    val favorites = CacheMap<List<ProductModel>>(emptyList())

    fun loadProduct(id: Int) = selectedProduct.postValue(menuViewModel.findProduct(id))

    fun setFavorites(list: List<ProductModel>) = favorites.postValue(list)
}

/** The menu's pick of a product for the product card. */
class ProductViewModel(private val productRepository: ApiProvider2) {

    /** The product becomes the card's product and its own size until a size is picked. */
    fun selectProduct(product: ProductModel) {
        product.products?.forEach { it.isSelected = false }
        productRepository.selectedProduct.value = product
        productRepository.selectedVariant.value = product
    }
}
