/*
 * Prepares a basket for a brand and saves it. applyBrandToBasket stamps the brand id and the
 * brand's city currency onto the basket's money fields, refreshes item amounts, and marks the
 * chosen payment method. It then pushes the shared delivery time forward, sets the delivery flags,
 * marks stop-listed products and saves the basket. After saving, it copies the items into the
 * shared checkout list, logs a newly seen promo code and finally calls the reload callback.
 * selectBrandAndSync picks the brand, either the currently selected one or one found by id, and
 * does nothing when no brand matches.
 */
package unnamed

import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.OrderItemModel
import java.util.Calendar
import java.util.GregorianCalendar
import timber.log.Timber

class BasketBrandSync(
    private val brandRepository: BrandRepository,
    private val stopListRepository: CityHolder,
    private val menuRepository: ConnectivityStore,
    private val analyticsWrapper: AnalyticsWrapper,
    private val reloadListByBasketModelUseCase: ProductAmountUpdater,
    menuSessionStore: MenuSessionStore
) {

    /**
     * Requires CheckoutStore; any other MenuSessionStore makes construction throw
     * ClassCastException.
     */
    private val basketItemsCache: ArrayList<OrderItemModel> = (menuSessionStore as CheckoutStore).basketItems
    private val deliveryTimeLiveData = (menuSessionStore as CheckoutStore).deliveryTime

    suspend fun applyBrandToBasket(
        brand: BrandModel,
        basketForSaving: BasketModel,
        isSynchronisedWithBack: Boolean,
        reloadData: () -> Unit
    ) {
        basketForSaving.synchronisedWithBack = isSynchronisedWithBack
        basketForSaving.brandId = brand.id
        // A brand without a city falls back to an empty currency, which is still written to every
        // price below.
        val brandCurrency = brand.city?.currency ?: ""
        basketForSaving.sum.currency = brandCurrency
        basketForSaving.sumWithoutDiscount.currency = brandCurrency
        basketForSaving.deliveryPrice.currency = brandCurrency

        val productIds: MutableList<Int> = ArrayList()
        if (!basketForSaving.orderItems.isEmpty()) {
            for (orderItem in basketForSaving.orderItems) {
                productIds.add(orderItem.id)
                orderItem.price.currency = brandCurrency
            }
        }

        // Ids are passed in basket order, so an item that appears twice contributes its id twice.
        reloadListByBasketModelUseCase.refreshAmounts(productIds, basketForSaving)

        val allowedPaymentMethodModels = basketForSaving.getAllowedPaymentMethods()

        for (paymentMethodModel in allowedPaymentMethodModels) {
            // This only ever sets selected to true, so methods that don't match keep whatever flag
            // they already had.
            if (paymentMethodModel.id == basketForSaving.paymentMethodId) {
                paymentMethodModel.selected = true
            }
        }

        // A promo code with no matching promo actions is dropped before saving, which also keeps
        // it out of the analytics below.
        if (basketForSaving.promoActions.isEmpty()) {
            basketForSaving.promocode = ""
        }

        //current time + delivery time
        val deliveryTimeCalendar = GregorianCalendar()
        // The shared delivery time only moves forward. For example, at 12:00 with deliveryInterval
        // 45 the target is 12:45: a stored 13:00 is kept, while a stored 12:30 or null is
        // replaced.
        deliveryTimeCalendar.add(Calendar.MINUTE, basketForSaving.deliveryInterval)
        val currentDeliveryTime = deliveryTimeLiveData.get()
        currentDeliveryTime?.let {
            if (currentDeliveryTime.time < deliveryTimeCalendar.time) deliveryTimeLiveData.set(deliveryTimeCalendar)
        } ?: run {
            deliveryTimeLiveData.set(deliveryTimeCalendar)
        }
        for (allowedDeliveryType in basketForSaving.allowedDeliveryTypes) {
            // These flags are only ever set to true here, never reset, so a value already true on
            // the basket survives even if the type is no longer allowed.
            if (allowedDeliveryType.systemName == "delivery_with_time" || allowedDeliveryType.systemName == "delivery_base") basketForSaving.hasDelivery = true
            if (allowedDeliveryType.systemName == "delivery_self") basketForSaving.hasSelfDelivery = true
        }

        for (orderItemModel in basketForSaving.orderItems) {
            // Items with no product, or with a product of another brand, keep their previous
            // inStopList value.
            if (orderItemModel.productModel == null) continue
            if (orderItemModel.productModel!!.brandId != brand.id) continue
            val productModel = orderItemModel.productModel

            productModel?.let {
                // A null stop list counts as not stopped.
                productModel.inStopList = stopListRepository.stopListProductIds()?.let {
                    it.any { productId -> productId == productModel.id }
                } ?: false
            }
        }

        menuRepository.saveBasket(brand.id, basketForSaving)
        // Replacing the contents in place keeps the same list instance, so every holder of
        // CheckoutStore.basketItems sees the new items.
        basketItemsCache.clear()
        basketItemsCache.addAll(basketForSaving.orderItems)
        val promoCode = basketForSaving.promocode
        analyticsWrapper.run {
            // lastEventName stops the same promo code being logged twice in a row; a blank code
            // neither logs nor resets it.
            if (!promoCode.isNullOrBlank() && lastEventName != promoCode) {
                lastEventName = promoCode
                val eventValues = mapOf("af_param_restaurant" to brand.title)
                AppsFlyerLib.getInstance().logEvent(context, "promo_code", eventValues)

                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                val params = Bundle()
                params.putString("param_restaurant", brand.title)
                firebaseAnalytics.logEvent("promo_code", params)
                Timber.d("promo_code / brand: ${brand.title} / promoCode: $promoCode")
            }
        }
        reloadData()
    }

    suspend fun selectBrandAndSync(
        basket: BasketModel,
        isSynchronisedWithBack: Boolean = true,
        reloadDataUseCase: () -> Unit = {},
        brandId: Int? = null
    ) {
        // With no id, nothing happens and the callback is never called when no brand is selected.
        if (brandId == null) {
            if (brandRepository.selectedBrand() != null) {
                applyBrandToBasket(brandRepository.selectedBrand()!!, basket, isSynchronisedWithBack, reloadDataUseCase)
            }
        } else {
            // An id matching no brand in the list is silently ignored, so reloadDataUseCase is not
            // called.
            brandRepository.asList().firstOrNull { brand -> brand.id == brandId }
                ?.let { brand ->
                    applyBrandToBasket(brand, basket, isSynchronisedWithBack, reloadDataUseCase)
                }
        }

    }
}
