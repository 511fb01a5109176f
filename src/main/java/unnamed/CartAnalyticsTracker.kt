/*
 * Reports one cart change to several analytics sinks in sequence. send reads favorites, the
 * current brand and the current screen, notifies the ecommerce reporter whenever the item has a
 * product, then branches on isAdd. Additions go to the Amplitude client, Insider, AppsFlyer,
 * Firebase and analyticsReporter; removals go to AmplitudeTracker, Insider, analyticsWrapper and
 * analyticsReporter.
 */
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
 * stopListRepository is read only on removal, for the stopped flag.
 */
class CartAnalyticsTracker(
    val analyticsReporter: AnalyticsReporter,
    val analyticsReporterEcommerce: EcommerceReporter,
    val analyticsWrapper: AnalyticsWrapper,
    val productRepository: ProductRepository,
    val stateNavigation: ScreenNavigator,
    val stopListRepository: CityHolder,
    val brandRepository: BrandRepository
) {
    
    /**
     * isAdd picks the branch; isSearch replaces the screen name with a fixed search label in
     * source fields. Sinks are called in order, so one that throws stops the later ones.
     */
    fun send(orderItem: OrderItemModel, isSearch: Boolean, isAdd: Boolean) {
        // When null, products?.find yields null and isFavorite is false in every payload.
        val products = productRepository.favorites.value
        // Without a brand the AppsFlyer/Firebase block and logRemoveFromCart are skipped; other
        // payloads just send a null brand name.
        val brand = brandRepository.getCurrentBrand()
        val product = orderItem.productModel
        
        product?.let {
            // Falls back to an empty screen name when no screen is current.
            val screenName = stateNavigation.currentScreen.value?.screenName ?: ""
            analyticsReporterEcommerce.reportCartItem(screenName, it, isAdd)
        }

        if (isAdd) {
            // isModify is true only when modifiers is neither null nor empty; isFavorite matches
            // orderItem.id against the favorites' ids.
            DimensionUtils.sendEvent(
                AmplitudeTracker.getAmplitudeClient(),
                AmplitudeEvents.DISH_ADD_TO_CART.event,
                AmplitudeRequestDish(
                    brandName = brand?.systemName,
                    dishName = product?.title,
                    dishID = orderItem.id,
                    dishPrice = orderItem.getCost,
                    dishCategory = product?.category?.title,
                    isModify = orderItem.modifiers.isNullOrEmpty().not(),
                    dishAmount = orderItem.amount,
                    addToppingList = product?.getAddedToppingsID(),
                    removeToppingList = product?.getRemovedToppingsID(),
                    source = AmplitudeTracker.getSearchOrScreenName(isSearch),
                    currency = ContentFormats.currencyCodeForSymbol(orderItem.price.currency),
                    isFavorite = products?.find { it.id == orderItem.id } != null,
                    isRecommended = orderItem.isRecommended
                )
            )

            // A null result skips the Insider add call and its log line.
            val insiderProduct = InsiderEventService.createInsiderProduct(orderItem)
            if (insiderProduct != null) {
                Insider.Instance.itemAddedToCart(insiderProduct)
                InsiderEventService.logInfo("itemAddedToCart", orderItem.toString())
            }

            // AppsFlyer and Firebase need brand title and product fields, so both are sent only
            // when both exist.
            if (product != null && brand != null) {
                // Quantity is product.amount + 1, e.g. amount 2 is sent as 3, while other sinks
                // send orderItem.amount; price and currency come from product.price, not
                // orderItem.price.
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
                        "af_currency" to ContentFormats.currencyCodeForSymbol(product.price.currency)
                    ))
                )

                val firebaseAnalytics = FirebaseAnalytics.getInstance(analyticsWrapper.context)
                // Same values as the AppsFlyer event, under different keys.
                val bundle = Bundle().apply {
                    putString("param_restaurant", brand.title)
                    putString("item_category", product.category?.title)
                    putInt("item_id", product.id)
                    putDouble("price", product.price.value)
                    putInt("quantity", product.amount + 1)
                    putString("item_name", product.title)
                    putString("currency", ContentFormats.currencyCodeForSymbol(product.price.currency))
                }
                firebaseAnalytics.logEvent("add_to_cart", bundle)
                Timber.d("add_to_cart / brand: ${brand.title} / category: ${product.category?.title} / product: ${product.title} / amount: ${product.amount + 1} / price: ${product.price.value}")
            }

            // source is null when not searching and no screen is current, unlike the empty string
            // given to the ecommerce reporter.
            analyticsReporter.trackDishAddToCart(
                dishId = orderItem.id,
                dishName = product?.title,
                dishAmount = orderItem.amount,
                isModify = orderItem.modifiers.isNullOrEmpty().not(),
                addToppingList = product?.getAddedToppingsID(),
                removeToppingList = product?.getRemovedToppingsID(),
                dishCategory = product?.category?.title,
                dishPrice = orderItem.getCost,
                brandName = brand?.systemName,
                source = if (isSearch) "Поиск" else stateNavigation.currentScreen.value?.screenName,
                isFavorite = products?.find { it.id == orderItem.id } != null,
                currency = ContentFormats.currencyCodeForSymbol(orderItem.price.currency),
                isRecommended = orderItem.isRecommended
            )
        } else {
            // AmplitudeTracker builds the removal event itself from item, brand and favorites.
            AmplitudeTracker.trackDishRemoval(orderItem, brand, products, isSearch)
            
            val insiderProduct = InsiderEventService.createInsiderProduct(orderItem)
            // Removal needs only the product id; a null product or id skips it.
            val productId = insiderProduct?.productID
            if (productId != null) {
                Insider.Instance.itemRemovedFromCart(productId)
                InsiderEventService.logInfo("itemRemovedFromCart", orderItem.toString())
            }

            // Same guard as the add branch.
            if (product != null && brand != null) {
                analyticsWrapper.logRemoveFromCart(brand, product)
            }

            // Only the removal event carries isStopped: true when orderItem.id is in the stop
            // list, false when the list is null or lacks it.
            analyticsReporter.trackDishRemoveFromCart(
                dishId = orderItem.id,
                dishName = product?.title,
                dishAmount = orderItem.amount,
                isModify = orderItem.modifiers.isNullOrEmpty().not(),
                addToppingList = product?.getAddedToppingsID(),
                removeToppingList = product?.getRemovedToppingsID(),
                dishCategory = product?.category?.title,
                dishPrice = orderItem.getCost,
                brandName = brand?.systemName,
                source = if (isSearch) "Поиск" else stateNavigation.currentScreen.value?.screenName,
                isFavorite = products?.find { it.id == orderItem.id } != null,
                currency = ContentFormats.currencyCodeForSymbol(orderItem.price.currency),
                isRecommended = orderItem.isRecommended,
                isStopped = stopListRepository.stoppedProductIds()?.contains(orderItem.id) == true
            )
        }
    }
}
