package unnamed

import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.getAddedToppingsID
import com.dorsaza.tanuki.core.model.getRemovedToppingsID
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestDish
import com.useinsider.insider.Insider
import timber.log.Timber

/**
 * Reports one cart change to several analytics sinks. Events for a missing product or brand are
 * either skipped or sent with nulls.
 */
class CartAnalyticsTracker(
    val analyticsReporter: AnalyticsReporter,
    val analyticsReporterEcommerce: EcommerceReporter,
    val analyticsWrapper: AnalyticsTracker2,
    val productRepository: ProductRepository,
    val stateNavigation: StateNavigation,
    val stopListRepository: StopListRepository,
    val brandRepository: BrandRepository
) {
    
    fun logCartChange(orderItem: OrderItemModel, isSearch: Boolean, isAdd: Boolean) {
        // The product list is read once, so every everInCart flag in this call checks the same
        // snapshot. If the list is null, the flag is false.
        val products = productRepository.products.value
        val brand = brandRepository.currentBrand()
        val product = orderItem.productModel
        
        product?.let {
            // A null current screen is sent as an empty string rather than skipped.
            val screenName = stateNavigation.currentScreen() ?: ""
            analyticsReporterEcommerce.logItemChange(screenName, it, isAdd)
        }

        if (isAdd) {
            sendToAmplitudeAddDish(
                AmplitudeTracker.getAmplitudeClient(),
                AmplitudeEvents.DISH_ADD_TO_CART.event,
                AmplitudeRequestDish(
                    brand = brand?.systemName,
                    dishName = product?.title,
                    dishID = orderItem.id,
                    dishPrice = orderItem.getCost,
                    category = product?.category?.title,
                    modificationLoaded = orderItem.modifiers.isNullOrEmpty().not(),
                    dishCount = orderItem.amount,
                    addedToppings = product?.getAddedToppingsID(),
                    removedToppings = product?.getRemovedToppingsID(),
                    screenName = AmplitudeTracker.getSearchOrScreenName(isSearch),
                    currency = CurrencyCodeMapper.currencyCodeForSymbol(orderItem.price.currency),
                    everInCart = products?.find { it.id == orderItem.id } != null,
                    recommended = orderItem.isRecommended
                )
            )

            // Insider gets the add event only when the order item can be turned into an Insider
            // product.
            val insiderProduct = InsiderTracker.createInsiderProduct(orderItem)
            if (insiderProduct != null) {
                Insider.Instance.itemAddedToCart(insiderProduct)
                InsiderTracker.log("itemAddedToCart", orderItem.toString())
            }

            // AppsFlyer and Firebase events need both a product and a brand, so they are skipped
            // when either is null.
            if (product != null && brand != null) {
                // Quantity here is product.amount + 1, not orderItem.amount, so amount 2 is
                // reported as 3. The Firebase bundle below sends the same value.
                AppsFlyerLib.getInstance().logEvent(
                    analyticsWrapper.context,
                    "af_add_to_cart",
                    mapOf(*arrayOf(
                        "af_param_restaurant" to brand.title,
                        "af_content_type" to product.category?.title,
                        "af_content_id" to product.id,
                        "af_price" to product.price.value,
                        "af_quantity" to (product.amount + 1),
                        "af_param_name_product" to product.title,
                        "af_currency" to CurrencyCodeMapper.currencyCodeForSymbol(product.price.currency)
                    ))
                )

                val firebaseAnalytics = FirebaseAnalytics.getInstance(analyticsWrapper.context)
                val bundle = Bundle().apply {
                    putString("param_restaurant", brand.title)
                    putString("item_category", product.category?.title)
                    putInt("item_id", product.id)
                    putDouble("price", product.price.value)
                    putInt("quantity", product.amount + 1)
                    putString("item_name", product.title)
                    putString("currency", CurrencyCodeMapper.currencyCodeForSymbol(product.price.currency))
                }
                firebaseAnalytics.logEvent("add_to_cart", bundle)
                Timber.d("add_to_cart / brand: ${brand.title} / category: ${product.category?.title} / product: ${product.title} / amount: ${product.amount + 1} / price: ${product.price.value}")
            }

            // When isSearch is true, the fixed search label replaces the current screen name.
            analyticsReporter.logAddToCart(
                id = orderItem.id,
                name = product?.title,
                count = orderItem.amount,
                with = orderItem.modifiers.isNullOrEmpty().not(),
                addedToppings = product?.getAddedToppingsID(),
                removedToppings = product?.getRemovedToppingsID(),
                category = product?.category?.title,
                price = orderItem.getCost,
                brand = brand?.systemName,
                from = if (isSearch) "Поиск" else stateNavigation.currentScreen(),
                everInCart = products?.find { it.id == orderItem.id } != null,
                currency = CurrencyCodeMapper.currencyCodeForSymbol(orderItem.price.currency),
                recommended = orderItem.isRecommended
            )
        } else {
            // Amplitude removal is sent with the same brand and product snapshot as the other
            // removal events.
            AmplitudeTracker.trackDishRemoval(orderItem, brand, products, isSearch)
            
            val insiderProduct = InsiderTracker.createInsiderProduct(orderItem)
            // Removal needs only the product ID, so it is skipped when there is no Insider product
            // or no ID.
            val productId = insiderProduct?.productID
            if (productId != null) {
                Insider.Instance.itemRemovedFromCart(productId)
                InsiderTracker.log("itemRemovedFromCart", orderItem.toString())
            }

            if (product != null && brand != null) {
                analyticsWrapper.logRemoveFromCart(brand, product)
            }

            // outOfAssortment is true only when the stop list exists and contains this item ID. A
            // null stop list gives false.
            analyticsReporter.logRemoveFromCart(
                id = orderItem.id,
                name = product?.title,
                count = orderItem.amount,
                with = orderItem.modifiers.isNullOrEmpty().not(),
                addedToppings = product?.getAddedToppingsID(),
                removedToppings = product?.getRemovedToppingsID(),
                category = product?.category?.title,
                price = orderItem.getCost,
                brand = brand?.systemName,
                from = if (isSearch) "Поиск" else stateNavigation.currentScreen(),
                everInCart = products?.find { it.id == orderItem.id } != null,
                currency = CurrencyCodeMapper.currencyCodeForSymbol(orderItem.price.currency),
                recommended = orderItem.isRecommended,
                outOfAssortment = ListUtils2.getStopListIds(stopListRepository)?.contains(orderItem.id) == true
            )
        }
    }
}
