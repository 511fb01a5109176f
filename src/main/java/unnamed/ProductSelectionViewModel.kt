/*
 * Keeps the product selection state: the selected product and variant live data owned by
 * productRepository, the chosen option values by alias, and the recommendation products.
 * selectProduct resets the variant and aliases, then logs a menu_item_visit event to AppsFlyer and
 * Firebase. selectValue with alias productSizeId switches the selected variant, and
 * deleteProductSize goes back to the product itself. handleEvent changes the basket for a product
 * event and then emits a BasketChangedEvent on eventFlow.
 */
package unnamed

import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.ValueModel
import com.dorsaza.tanuki.core.model.toOrderItemModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import timber.log.Timber

class ProductSelectionViewModel(
    val brandRepository: BrandRepository,
    val productRepository: ProductRepository,
    val analyticsWrapper: AnalyticsWrapper,
    val deviceParams: SettingsStoreHolder,
    val recommendationInteractor: RecommendationsLoader,
    val basketInteractor: MenuViewActions,
    menuRepository: ConnectivityStore,
    basketSessionStore: BasketSessionStore,
) : BaseViewModel() {

    /**
     * Both are the repository's own live data, so every change made here is seen by other users of
     * productRepository.
     */
    val selectedProductState = productRepository.selectedProduct
    val basketSessionState = productRepository.selectedVariant

    val pendingState = CacheMap<Any>()
    /**
     * Receives the same selectedAliases map instance on every update, so observers hold one map
     * that keeps changing.
     */
    val selectedAliasesState = CacheMap<HashMap<String, ValueModel>>(HashMap())
    val selectedAliases = HashMap<String, ValueModel>()
    val modifierSelectionListener = CoroutineExceptionHandler { _, e -> Timber.e(e) }
    /**
     * With no replay, events emitted while nothing collects are dropped. The one extra buffer slot
     * lets emit return without waiting for a slow collector.
     */
    val eventChannel = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val eventFlow = eventChannel.asSharedFlow()

    // The shown product's recommendations (ids the product names, found in the menu), kept with the basket.
    val productState = kotlinx.coroutines.flow.combine(selectedProductState.asFlow(), menuRepository.basketState.asFlow()) { product, _ ->
        product?.recommendationProducts.orEmpty().mapNotNull { productRepository.findProduct(it, product?.brandId) }
    }

    fun selectValue(alias: String, valueModel: ValueModel) {
        // The alias is recorded and posted for every value, even when no variant matches.
        selectedAliases[alias] = valueModel
        selectedAliasesState.postValue(selectedAliases)
        val selectedProduct = selectedProductState.getValue()
        if (selectedProduct != null) {
            selectedProduct.products?.let { list ->
                for (i in list.indices) {
                    // Only the productSizeId alias switches variants. For example, choosing size
                    // id 5 on variants with size ids 3 and 5 deselects both, clears the second
                    // one's modifiers, marks it selected and makes it the selected variant.
                    if (alias == "productSizeId" && list[i].productSizeId == valueModel.id) {
                        list.forEach { it.isSelected = false }
                        list[i].modifiers?.forEach { modifierModel -> modifierModel.isSelected = false }
                        list[i].isSelected = true
                        productRepository.selectedVariant.setValue(list[i])
                    }
                }
            }
        }
    }

    // The size values of the shown product (its first variation's) that the variations dialog lists
    val variations: androidx.lifecycle.LiveData<Resource<List<ValueModel>>> =
        selectedProductState.map { Resource.Success(it?.variations?.firstOrNull()?.values.orEmpty()) }

    /** The chosen size is dropped: the product itself is its size again. */
    fun deleteProductSize() {
        selectedAliases.remove("productSizeId")
        selectedAliasesState.value = selectedAliases
        productRepository.selectedVariant.value = selectedProductState.value
    }

    fun selectProduct(product: ProductModel) {
        // Every variant is deselected, and the product itself becomes the selected variant until a
        // size is chosen.
        product.products?.forEach { it.isSelected = false }
        selectedProductState.setValue(product)
        productRepository.selectedVariant.setValue(product)
        selectedAliases.clear()
        selectedAliasesState.setValue(selectedAliases)

        // Analytics are sent only when a current brand exists; otherwise nothing is logged.
        brandRepository.getCurrentBrand()?.let { brand ->
            val context = analyticsWrapper.context
            // The currency code is derived from the price's currency symbol, and the same code
            // goes to Firebase below.
            AppsFlyerLib.getInstance().logEvent(
                context,
                "menu_item_visit",
                mapOf(
                    "af_param_restaurant" to brand.title,
                    "af_content_type" to product.category?.title,
                    "af_content_id" to product.id,
                    "af_price" to product.price.value,
                    "af_param_name_product" to product.title,
                    "af_currency" to ContentFormats.currencyCodeForSymbol(product.price.currency)
                )
            )
            // Sends the same visit event to Firebase under its own parameter names.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("param_restaurant", brand.title)
            bundle.putString("item_category", product.category?.title)
            bundle.putInt("item_id", product.id)
            bundle.putDouble("price", product.price.value)
            bundle.putString("item_name", product.title)
            bundle.putString("currency", ContentFormats.currencyCodeForSymbol(product.price.currency))
            firebaseAnalytics.logEvent("menu_item_visit", bundle)
            Timber.d("menu_item_visit / brand: ${brand.title} / category: ${product.category?.title} / product: ${product.title} / price: ${product.price.value}")
        }
    }

    companion object {

        suspend fun handleEvent(
            viewModel: ProductSelectionViewModel,
            event: ProductEvent,
            productId: Int
        ) {
            // An unknown id throws before any basket change, so no event is emitted.
            val product = viewModel.productRepository.findProduct(productId, null) ?: throw Exception("can't find product by id")
            // Increment and Add both add the product; Decrement removes its order item with false.
            // Any other event type changes nothing but still emits the event.
            when (event) {
                is IncrementProductEvent -> (viewModel.basketInteractor as BasketMenuViewModel).addProduct(product)

                is AddProductEvent -> (viewModel.basketInteractor as BasketMenuViewModel).addProduct(product)

                is DecrementProductEvent -> (viewModel.basketInteractor as BasketMenuViewModel).removeFromBasket(
                    product.toOrderItemModel(),
                    false
                )
            }
            // Emitted once after every handled event, whether the basket grew or shrank.
            viewModel.eventChannel.emit(BasketChangedEvent())
        }
    }
}
