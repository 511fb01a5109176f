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

import kotlin.text.StringsKt

import timber.log.Timber

/**
 * One listener for many views; tag selects the action, and any tag above 10 opens the restaurant
 * map.
 */
class DeliveryPaymentClickListener(val fragment: DeliveryPaymentFragment, val tag: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (tag) {
            0 -> {
                // Back is ignored while the fragment is updating; clearing pendingAction first
                // drops any queued toolbar action.
                if (!fragment.isUpdating) {
                    fragment.toolbarHolder.pendingAction = null
                    NavigationUtils.navigateBack(fragment)
                }
            }
            1  -> {
                val deliveryTooltip = fragment.binding.deliveryTooltip
                deliveryTooltip.setVisibility(View.GONE)
            }
            // Tags 2 to 5 all open the same address change map.
            2 -> {
                fragment.navigationViewModel.openScreen(ScreenProvider.MAIN_MAP_CHANGE_ADDRESS())
            }
            3  -> {
                fragment.navigationViewModel.openScreen(ScreenProvider.MAIN_MAP_CHANGE_ADDRESS())
            }
            4  -> {
                fragment.navigationViewModel.openScreen(ScreenProvider.MAIN_MAP_CHANGE_ADDRESS())
            }
            5  -> {
                fragment.navigationViewModel.openScreen(ScreenProvider.MAIN_MAP_CHANGE_ADDRESS())
            }
            6 -> {
                NavigationUtils.navigate(fragment, NavigationAction(R.id.action_deliveryPaymentFragment_to_freeDeliveryBasketDialog))
            }
            7 -> {
                fragment.checkoutViewModel.changeDeliveryType(null, DeliveryConstants.DELIVERY.id)
                fragment.binding.deliveryButton.setRequest(true)
            }
            8 -> {
                val errorContainer = fragment.binding.errorContainer
                errorContainer.setVisibility(View.GONE)
            }
            9  -> {
                // Repeated pickup clicks are ignored while the pickup request is in flight; tag 7
                // has no such guard.
                if (!fragment.binding.pickupButton.inRequest) {
                    fragment.checkoutViewModel.changeDeliveryType(null, DeliveryConstants.DELIVERY_SELF.id)
                    fragment.showPromoText("")
                    fragment.binding.pickupButton.setRequest(true)
                }
            }
            10 -> {
                val paymentViewModel = fragment.paymentViewModel
                    val value = (paymentViewModel.paymentState.stateFlow as ValueFlow).value
                    val loadedState = value as? PaymentStateData
                    // Payment data is still missing: load it again instead of placing the order
                    if (loadedState?.paymentInfo == null && paymentViewModel.initialized) {
                        val retryViewModel = fragment.paymentViewModel
                        retryViewModel.launch(PaymentInitLambda(retryViewModel, null))
                    } else {
                        // The order button is disabled and earlier errors hidden before validating
                        // again.
                        fragment.binding.orderButton.setEnabled(false)
                        fragment.binding.restaurantError.setVisibility(View.GONE)
                        fragment.binding.addressError.setVisibility(View.GONE)

                        val basket: BasketModel? = fragment.basket
                        if (basket != null) {
                            // Sends the basket's payment method to loyalty first; skipped when
                            // there is no basket.
                            fragment.loyaltyViewModel.updatePaymentMethod(basket.paymentMethodId, null)
                        }
                        val isDelivery = fragment.binding.deliveryButton.isActivated
                        val isDeliverySelf = fragment.binding.pickupButton.isActivated
                        val restaurantText: CharSequence? = fragment.binding.restaurantText.text
                        // isEmptyBasket is computed from the restaurant text, not from the basket
                        // contents.
                        val isEmptyBasket = restaurantText == null || restaurantText.length == 0
                        // isEmptyEmail is computed from the address input.
                        val isEmptyEmail = StringsKt.H(fragment.binding.addressInput.text.toString())
                        // When delivery is not allowed, the click ends here with the button
                        // disabled and the errors hidden.
                        if (fragment.isDeliveryAllowed) {
                            // An address error is checked before a restaurant error, so at most
                            // one is shown per click.
                            if (isDelivery && isEmptyEmail && fragment.isDeliveryAllowed) {
                                fragment.binding.addressError.setVisibility(View.VISIBLE)
                            } else {
                                if (isDeliverySelf && isEmptyBasket) {
                                    fragment.binding.restaurantError.setText(fragment.getString(R.string.restaurant_empty))
                                    fragment.binding.restaurantError.setVisibility(View.VISIBLE)
                                } else {
                                    val checkoutViewModel = fragment.checkoutViewModel
                                    // The order proceeds only through the stop-list check, started
                                    // with a zero delay in the checkout view model's scope.
                                    val listener = PaymentFragmentListener(fragment, 1)
                                    val loaderListener = PaymentFragmentCallback(fragment, 17)
                                    (checkoutViewModel.orderRepository as OrderRepository).stopListChecker.check(
                                            0L, ScopeUtils.viewModelScope(checkoutViewModel), listener, loaderListener)
                                }
                            }
                        }
                    }
            }
            else -> {
                // Tags outside 0 to 10 open the restaurant map and log the current brand to
                // AppsFlyer, Firebase and the log when a brand is set.
                fragment.navigationViewModel.openScreen(ScreenProvider.MAIN_MAP_RESTAURANT())

                val geoViewModel = fragment.geoViewModel
                val brand: BrandModel? = (geoViewModel.brandRepository as BasketSettingsViewModel).settingsStore.currentBrand()
                if (brand != null) {
                    val analyticsWrapper = geoViewModel.analyticsWrapper
                    val appsFlyer = AppsFlyerLib.getInstance()
                    // Both services get the event main_restaurants, but with different parameter
                    // keys.
                    val params = MapUtils.singleEntry("af_param_restaurant", brand.title)
                    val context: Context = analyticsWrapper.context
                    appsFlyer.logEvent(context, "main_restaurants", params)
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    val bundle = Bundle()
                    bundle.putString("param_restaurant", brand.title)
                    firebaseAnalytics.logEvent("main_restaurants", bundle)
                    Timber.a.b(StringUtils.concat("main_restaurants / brand: ", brand.title))
                }
            }
        }
    }
}
