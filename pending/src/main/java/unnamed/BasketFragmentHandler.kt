/*
 * Acts as a callback bound to a basket fragment and a fixed action code. invoke switches on that
 * code to refresh bonuses, route screen-provider changes, add a restaurant to the basket state,
 * apply order-item actions, re-render or replace the item list, reconcile the discount checkboxes,
 * or show the promo suggestion dialog. The untyped value is cast to whatever the chosen branch
 * expects, so a value of the wrong type fails with ClassCastException. Each instance serves the
 * one branch chosen by its code.
 */
package unnamed

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.CheckboxStatus
import com.dorsaza.tanuki.core.model.RestaurantModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.checkPrice
import com.dorsaza.tanuki.feature.basket.presentation.BasketFragment

class BasketFragmentHandler(
    private val fragment: BasketFragment,
    private val action: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> fragment.updateBonusesState()

            1 -> {
                val provider = value as ScreenProvider
                // Ignored providers and the two product and verification auth screens do nothing,
                // and any provider not matched below falls through to navigateBack.
                if (IgnoredScreens.providers.contains(provider)) { }
                else when (provider) {
                    is ScreenProvider.AUTH_PHONE_WITH_PRODUCT, is ScreenProvider.AUTH_VERIFICATIONS_CODE -> { }
                    is ScreenProvider.BASKED_ONE_STEP -> {
                        fragment.screenRouter.navigate(provider)
                        fragment.screenRouter.setState(ScreenProvider.DEFAULT)
                    }
                    is ScreenProvider.BASKET_DELIVERY_PAYMENT -> FragmentNavigation.navigate(
                        fragment,
                        NavigationAction(R.id.action_basketFragment_to_deliveryPaymentFragment)
                    )

                    is ScreenProvider.BASKET_NOT_AVAILABLE_PRODUCT,
                    is ScreenProvider.BASKET_PRODUCT -> FragmentNavigation.navigate(fragment, NavigationAction(R.id.action_basketFragment_to_productFragment))

                    is ScreenProvider.PROFILE_SUBSCRIPTION ->
                        FragmentNavigation.navigate(fragment, NavigationAction(R.id.action_basketFragment_to_nav_subscription))

                    is ScreenProvider.AUTH_PHONE_WITH_SUBSCRIPTION, is ScreenProvider.AUTH_PHONE_WITH_BASKET ->
                        FragmentNavigation.navigate(fragment, NavigationAction(R.id.action_basketFragment_to_nav_auth_graph))
                    else -> FragmentNavigation.navigateBack(fragment)
                }
            }

            2 -> fragment.viewModel.basketState.addBasket(value as RestaurantModel)

            // Price-check adds the price-checked item with quantity 1, price-update passes the
            // price-checked item with false, and selection opens the product screen for the item's
            // model.
            3 -> when (val orderAction = value as OrderItemAction) {
                is PriceCheckAction -> fragment.viewModel.addToBasket(orderAction.orderItem.checkPrice(), 1)
                is PriceUpdateAction -> fragment.viewModel.updatePrice(orderAction.orderItem.checkPrice(), false)
                is ProductSelectedAction -> {
                    fragment.openProductScreen(orderAction.orderItem.productModel)
                }
            }

            // Codes 4 and 5 both only re-render the basket.
            4 -> fragment.renderBasket()

            5 -> fragment.renderBasket()

            // Code 6 passes null, while code 7 passes the value as an unchecked List<*>.
            6 -> fragment.updateItems(null)

            7 -> fragment.updateItems(value as List<*>)

            // The value is the clicked checkbox id. An id matching an entry in actionsHelper.items
            // marks that entry NONE after the other discount inputs are reset.
            8 -> {
                val checked = value as Int
                val items = fragment.actionsHelper.items
                // resets the other discount inputs before a checkbox action is sent
                val clearParams: () -> Unit = {
                    when (checked) {
                        // Coupon clicks uncheck bonuses, bonus clicks empty the promo field, and
                        // any other id clears both.
                        BasketAdapter.COUPON_CLICK_TAG -> {
                            fragment.viewBinding.bonusesCheckbox.isChecked = false
                        }
                        BasketAdapter.BONUS_CLICK_TAG -> {
                            fragment.viewBinding.promoEt.setText("")
                        }
                        else -> {
                            fragment.viewBinding.bonusesCheckbox.isChecked = false
                            fragment.viewBinding.promoEt.setText("")
                        }
                    }
                }

                val selectedItem = items.firstOrNull { it.id == checked }
                // isSelected ends false only when no item matched, items is empty and neither
                // track nor common is checked. For example, id 5 with no items and both boxes
                // unchecked reaches updateItemState(5).
                var isSelected = true

                if (selectedItem != null) {
                    clearParams.invoke()
                    FragmentNavigation.navigate(fragment, CheckboxTitleAction(CheckboxStatus.NONE, selectedItem.title))
                } else {
                    var cleared = false
                    // With no matching item, every listed item is cleared, and clearParams runs
                    // once per item.
                    items.forEach {
                        clearParams.invoke()
                        FragmentNavigation.navigate(fragment, CheckboxTitleAction(CheckboxStatus.CLEAR_SELECTION_LOCAL, it.title))
                        cleared = true
                    }
                    if (fragment.checkboxes.track.checked) {
                        clearParams.invoke()
                        FragmentNavigation.navigate(fragment, CheckboxTrackAction(CheckboxStatus.CLEAR_SELECTION_LOCAL))
                        cleared = true
                    }
                    if (fragment.checkboxes.common.checked) {
                        clearParams.invoke()
                        FragmentNavigation.navigate(fragment, CheckboxAction(CheckboxStatus.CLEAR_SELECTION_LOCAL))
                    } else {
                        isSelected = cleared
                    }
                }

                if (!isSelected)
                    fragment.actionsHelper.updateItemState(checked)
            }

            else -> {
                // Any code outside 0 to 8 shows the dialog, passing the value as a nullable Int
                // under arg_banner_id.
                val childFragmentManager = fragment.childFragmentManager
                AutoPromoSuggestDialog().apply {
                    arguments = bundleOf(
                        Pair("arg_banner_id", value as Int?)
                    )
                }
                    .show(childFragmentManager, "AutoPromoSuggestDialog")
            }
        }
    }
}
