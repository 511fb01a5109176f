/*
 * Empties the current basket and sends the emptied basket to the server for the selected brand.
 * The local basket object is reset first. Only when a brand exists and the update call succeeds
 * are the stored basket, the checkout item ids and the amounts refreshed, and the clear reported
 * to AppsFlyer, Firebase, Timber, Amplitude and the analytics reporter. Every path after a basket
 * is found ends with the Insider cart-cleared event.
 */
package unnamed

import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.getActualSum
import com.dorsaza.tanuki.core.model.getDishIDs
import com.dorsaza.tanuki.core.model.getPercentDiscount
import com.dorsaza.tanuki.core.model.toRequest
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.data.network.model.response.BasketResponse
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.useinsider.insider.Insider
import timber.log.Timber

class BasketClearer(
    val basketRepository: BasketRepository,
    val menuRepository: MenuRepository,
    val analyticsWrapper: AnalyticsWrapper,
    val analyticsReporter: AnalyticsReporter,
    val brandRepository: BrandRepository,
    val menuSessionStore: MenuSessionStore,
    val basketUseCases: BasketUseCases
) {

    suspend fun clearCart(lng: LatLng?) {
        val basketData = menuRepository.basket
        val brand = (brandRepository as BrandRepositoryImpl).brandStore.getBrand()
        // With no basket value the method returns before anything is changed or logged, so not
        // even the Insider event is sent.
        val basket = basketData.value as BasketModel? ?: return
        // The reset mutates the stored basket object in place before any network call, so it stays
        // emptied even when the brand is missing or the update fails below.
        basket.orderItems.clear()
        basket.promocode = ""
        basket.personsCount = 1
        // Without a brand no request is built, so the server basket is left as it was.
        if (brand == null) {
            Insider.Instance.cartCleared()
            InsiderEventService.logInfo("cartCleared", null)
            return
        }
        val basketId = basket.id
        val brandId = brand.id
        val repository = basketRepository as BasketRepositoryImpl
        val cityId = repository.getCityId()
        // the phone is sent without "+" and spaces
        val phone = repository.preferences.getPhone()?.replace("+", "")?.replace(" ", "") ?: ""
        val request = basket.toRequest(brandId, cityId, phone, lng?.latitude, lng?.longitude)
        val result = repository.safeApiCall { repository.api.updateBasket(basketId, request) }
        val data = when (result) {
            is Result.Success -> result.data
            is Result.Error -> {
                Insider.Instance.cartCleared()
                InsiderEventService.logInfo("cartCleared", null)
                return
            }
        }
        (menuSessionStore as CheckoutStore).itemIds.clear()
        // The basket returned by the server replaces the stored one for this brand.
        menuRepository.removeBasket(brand.id, (data as BasketResponse).toModel())
        (basketUseCases as BasketUseCasesImpl).refreshAmountsUseCase.refreshAmounts(emptyList(), null)

        // The same event name goes to AppsFlyer, Firebase and the log, each tagged with the brand
        // title.
        val appsFlyer = AppsFlyerLib.getInstance()
        val params = ParamMaps.of("af_param_restaurant", brand.title)
        val context = analyticsWrapper.context
        appsFlyer.logEvent(context, "remove_all_from_cart", params)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle().apply {
            putString("param_restaurant", brand.title)
        }
        firebaseAnalytics.logEvent("remove_all_from_cart", bundle)
        Timber.a.b("remove_all_from_cart / brand: ${brand.title}")

        AmplitudeTracker.trackCart(AmplitudeEvents.CART_CLEAR.event, basket, null)
        analyticsReporter.sendOrderCleared(basket.getActualSum, basket.getPercentDiscount, basket.getDishIDs, basket.personsCount, ContentFormats.currencyCodeForSymbol(basket.sum.currency))
        Insider.Instance.cartCleared()
        InsiderEventService.logInfo("cartCleared", null)
    }
}
