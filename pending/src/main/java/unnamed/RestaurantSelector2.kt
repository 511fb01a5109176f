/*
 * Selects a restaurant by id from the repository's loaded list, fetching the list first when it is
 * empty or missing and retrying once the fetch callback fires. A selection is stored at once,
 * reported to AppsFlyer and Firebase Analytics when a current brand exists, and, when the id
 * differs from the previous one, stored again after a scheduled delay that first clears the basket
 * session.
 */
package unnamed

import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorsaza.tanuki.core.model.RestaurantModel
import timber.log.Timber

internal class RestaurantSelector2(
    private val getRestaurantsUseCase: RestaurantsFetcher,
    private val brandRepository: BrandRepository,
    private val analyticsWrapper: AnalyticsWrapper,
    private val analyticsReporter: AnalyticsReporter,
    private val basketSessionStore: BasketSessionStore,
    restaurantsRepository: RestaurantsRepository
) {
    private val restaurants = restaurantsRepository.restaurants
    private val selectedRestaurant = restaurantsRepository.selectedRestaurant

    fun selectRestaurant(id: Int) {
        val list = restaurants.value
        when {
            list != null && list.isNotEmpty() -> {
                // Negative ids are ignored, as are ids absent from the list.
                if (id < 0) {
                    return
                }
                val restaurant: RestaurantModel = restaurants.value?.find { it.id == id } ?: return
                val previousId = selectedRestaurant.value?.id
                selectedRestaurant.setValue(restaurant)
                // With no current brand the method ends here, so neither analytics nor basket
                // clearing runs, though the restaurant is already set.
                val brand = brandRepository.currentBrand() ?: return

                with(analyticsWrapper) {
                    AppsFlyerLib.getInstance().logEvent(context, "restaurants_restaurant", mapOf("af_param_restaurant" to brand.title))
                    FirebaseAnalytics.getInstance(context).logEvent("restaurants_restaurant", Bundle().apply {
                        putString("param_restaurant", brand.title)
                    })
                }
                Timber.d("restaurants_restaurant / brand: ${brand.title} / restaurant: ${restaurant.title}")
                // Reselecting the current restaurant keeps the basket session.
                if (previousId == restaurant.id) {
                    return
                }
                NavigationFallback.schedule(300, {
                    if (basketSessionStore is BasketSessionHolder) {
                        basketSessionStore.clearBasketSession()
                    }
                    selectedRestaurant.setValue(restaurant)
                })
            }
            else -> {
                getRestaurantsUseCase.launchFetch {
                    selectRestaurant(id)
                }
            }
        }
    }
}
