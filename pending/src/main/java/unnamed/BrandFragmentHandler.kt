/*
 * Runs one of several callbacks against a BrandFragment, chosen by the action code given at
 * construction. Codes 0 to 4 cover basket brand selection, tab highlighting, clearing baskets for
 * signed-out users and reacting to a new basket list. Any other code treats the argument as a
 * BrandIntent: it either opens the cart deep link and logs the click, shows a promo dialog, or
 * passes the intent on to the map view model. Every path returns Unit.
 */
package unnamed

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.BasketHandler
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestOther
import com.dorsaza.tanuki.ui.brand.BrandFragment

/**
 * The action code is fixed per instance, so every call on the same instance runs the same branch
 * of invoke.
 */
class BrandFragmentHandler(@JvmField val fragment: BrandFragment, @JvmField val action: Int) :
    Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (action) {
            0 -> {
                fragment.selectBasketBrand()
                return Unit
            }
            1 -> {
                // For this action the argument must be a ScreenProvider, or the cast throws.
                // BRAND_QRCODE gives the background to the QR code tab and every other screen
                // gives it to the brand tab, so only one tab is highlighted at a time.
                val addressSelectionArgs = p1 as ScreenProvider
                when (addressSelectionArgs) {
                    is ScreenProvider.BRAND_QRCODE -> {
                        fragment.binding.qrCodeTab.background =
                            fragment.context?.getDrawable(R.drawable.background_tab)
                        fragment.binding.brandTab.background = null
                    }
                    else -> {
                        fragment.binding.brandTab.background =
                            fragment.context?.getDrawable(R.drawable.background_tab)
                        fragment.binding.qrCodeTab.background = null
                    }
                }
                return Unit
            }
            2 -> {
                fragment.selectBasketBrand()
                return Unit
            }
            3 -> {
                if (!fragment.profileViewModel.isAuthorized()) {
                    // Drops the locally stored baskets of a signed-out user
                    val repository = fragment.basketViewModel.basketsRepository
                    repository.savedBaskets.update(null)
                    // Null is written under the "saved_baskets" key in the repository's storage as
                    // well as to the in-memory state, before the brand is selected again.
                    StorageUtils.put(repository.storage, "saved_baskets", null)
                }
                fragment.selectBasketBrand()
                return Unit
            }
            4 -> {
                val brands = p1 as List<BrandModel>?
                if (brands == null) {
                    return Unit
                }
                // Baskets are reloaded only when the new list differs by equality, so an equal
                // list arriving again does not trigger another load.
                if (fragment.baskets != brands) {
                    fragment.baskets = brands
                    fragment.basketViewModel.loadBaskets()
                }
                return Unit
            }
        }
        // Only action codes outside 0 to 4 reach this point, and the argument must then be a
        // BrandIntent.
        val uiEvent = p1 as BrandIntent
        if (uiEvent == OpenCartIntent) {
            // Both the selected brand and its basket must already be loaded; requireNotNull throws
            // IllegalArgumentException if either is null.
            val basket: BrandModel = requireNotNull(fragment.selectedBasketViewModel.brand.state.value)
            val brandLocation: BasketHandler = requireNotNull(fragment.selectedBasketViewModel.basket.state.value)
            // The deep link is filled in from the brand's staticName and the basket's id.
            val link = fragment.resources.getString(
                R.string.deeplink_back_to_card,
                basket.staticName,
                brandLocation.id
            )
            // The fragment's class simple name is passed as the screen that opened the link.
            val screenName = requireNotNull(ReflectionHelper.getKotlinClass(BrandFragment::class.java).simpleName)
            fragment.configRepository.openDeepLink(link, screenName)
            // The analytics event carries only the brand's system name.
            AmplitudeUtils.logEvent(
                AmplitudeTracker.getAmplitudeClient(),
                AmplitudeEvents.MAIN_SCREEN_CART_CLICK.event,
                AmplitudeRequestOther(null,
                    null,
                    null,
                    null,
                    basket.systemName)
            )
            fragment.navigationState.trackCartClick(basket.systemName)
            return Unit
        }
        if (uiEvent is ShowPromoIntent) {
            val integer = uiEvent.promoId
            // A null promo id shows the list of all promos. A concrete id opens the single promo
            // dialog, but only when a current brand and a city id both exist; otherwise nothing is
            // shown.
            if (integer == null) {
                AutoPromoListDialog().show(fragment.parentFragmentManager, "AutoPromoListDialog")
            } else {
                val brandModel = fragment.bottomSheetViewModel.currentBrand()
                if (brandModel != null) {
                    val id = brandModel.id
                    val int = fragment.bottomSheetViewModel.cityId.value as Int?
                    if (int != null) {
                        val fragmentManager = fragment.parentFragmentManager
                        AutoPromoDialogFragment().apply {
                            arguments = BundleUtils.bundleOf(
                                "arg_promo_id" to integer,
                                "arg_brand_id" to id,
                                "arg_city_id" to int,
                            )
                        }.show(fragmentManager, "AutoPromoDialog")
                    }
                }
            }
            return Unit
        } else {
            // Every other intent is left to the map view model.
            fragment.mapViewModel.handleIntent(uiEvent)
            return Unit
        }
    }
}
