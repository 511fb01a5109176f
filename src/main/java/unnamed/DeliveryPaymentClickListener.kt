/*
 * One listener class serves many buttons on the delivery-and-payment screen. The tag chooses the
 * action: going back, hiding a tooltip or error view, opening map screens, switching between
 * delivery and self-pickup, checking fields before the order continues, or opening the restaurant
 * map with analytics. All state lives in the fragment, its views and its view models.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.DeliveryConstants
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.delivery.DeliveryPaymentFragment

import timber.log.Timber

class DeliveryPaymentClickListener(val fragment: DeliveryPaymentFragment, val tag: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (tag) {
            0 -> {
                // Back is ignored while the fragment is updating; otherwise the pending toolbar
                // action is cleared before navigating.
                if (!fragment.isUpdating) {
                    fragment.toolbarHolder.pendingAction = null
                    fragment.navigateBack()
                }
            }
            1  -> {
                val deliveryTooltip = fragment.views.deliveryTooltip
                deliveryTooltip.setVisibility(View.GONE)
            }
            // Tags 2 to 5 behave the same: each opens the address-change map screen.
            2 -> {
                fragment.delegate.openScreen(ScreenProvider.MAIN_MAP_CHANGE_ADDRESS())
            }
            3  -> {
                fragment.delegate.openScreen(ScreenProvider.MAIN_MAP_CHANGE_ADDRESS())
            }
            4  -> {
                fragment.delegate.openScreen(ScreenProvider.MAIN_MAP_CHANGE_ADDRESS())
            }
            5  -> {
                fragment.delegate.openScreen(ScreenProvider.MAIN_MAP_CHANGE_ADDRESS())
            }
            6 -> {
                SharedUtils.navigate(fragment, NavAction(R.id.action_deliveryPaymentFragment_to_freeDeliveryBasketDialog))
            }
            7 -> {
                // The delivery button enters its request state right after the view model is asked
                // to switch to delivery.
                fragment.checkoutViewModel.changeDeliveryType(null, DeliveryConstants.DELIVERY.id)
                fragment.views.deliveryButton.setRequest(true)
            }
            8 -> {
                val errorContainer = fragment.views.errorContainer
                errorContainer.setVisibility(View.GONE)
            }
            9  -> {
                // While the self button is already in request, further taps are ignored, so the
                // change is not sent again; a handled tap also clears the promo text.
                if (!fragment.views.selfButton.inRequest) {
                    fragment.checkoutViewModel.changeDeliveryType(null, DeliveryConstants.DELIVERY_SELF.id)
                    fragment.updatePromoText("")
                    fragment.views.selfButton.setRequest(true)
                }
            }
            10 -> {
                    run {
                        // The info button is disabled and both error labels are hidden before the
                        // checks, so only errors found in this run are shown.
                        fragment.views.infoButton.setEnabled(false)
                        fragment.views.restaurantError.setVisibility(View.GONE)
                        fragment.views.addressError.setVisibility(View.GONE)

                        val basket: BasketModel? = fragment.getBasket()
                        if (basket != null) {
                            fragment.checkoutViewModel.updateCardPaymentAvailability()
                        }
                        val isDelivery = fragment.views.deliveryButton.isActivated
                        val isDeliverySelf = fragment.views.selfButton.isActivated
                        val restaurantText: CharSequence? = fragment.views.restaurantText.text
                        // A null or zero-length restaurant text counts as no restaurant chosen.
                        // The address counts as empty when it is blank, e.g. "  ".
                        val isEmptyBasket = restaurantText == null || restaurantText.length == 0
                        val isEmptyEmail = fragment.views.addressInput.text.toString().isBlank()
                        // If delivery is selected and the address is empty, the address error is
                        // shown. Else, if self-pickup is selected and no restaurant is chosen, the
                        // restaurant_empty text is shown. In every other case the order continues.
                        if (fragment.isDeliveryAllowed()) {
                            if (isDelivery && isEmptyEmail && fragment.isDeliveryAllowed()) {
                                fragment.views.addressError.setVisibility(View.VISIBLE)
                            } else {
                                if (isDeliverySelf && isEmptyBasket) {
                                    fragment.views.restaurantError.setText(fragment.getString(R.string.restaurant_empty))
                                    fragment.views.restaurantError.setVisibility(View.VISIBLE)
                                } else {
                                    // The order proceeds only through the stop-list check.
                                    DeliveryPaymentActions(fragment, 1).invoke()
                                }
                            }
                        }
                    }
            }
            else -> {
                // Any other tag opens the restaurant map. The AppsFlyer, Firebase Analytics and
                // Timber records are made only when the checkout view model has a current brand,
                // and each carries its title.
                fragment.delegate.openScreen(ScreenProvider.MAIN_MAP_RESTAURANT())

                val geoViewModel = fragment.geoViewModel
                val brand: BrandModel? = fragment.checkoutViewModel.currentBrand
                if (brand != null) {
                    val appsFlyer = AppsFlyerLib.getInstance()
                    val params = mapOf("af_param_restaurant" to brand.title)
                    val context: Context = fragment.requireContext()
                    appsFlyer.logEvent(context, "main_restaurants", params)
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    val bundle = Bundle()
                    bundle.putString("param_restaurant", brand.title)
                    firebaseAnalytics.logEvent("main_restaurants", bundle)
                    Timber.d("main_restaurants / brand: " + brand.title)
                }
            }
        }
    }
}
