/*
 * A single click listener that branches on the integer kind to one of eight actions. Each branch
 * casts the untyped slots payload, owner and holder to the types it expects. The actions are:
 * adding a recommended product to the basket, toggling an ingredient modifier, toggling a favorite
 * bookmark, toggling an allergen checkbox, copying a promo code from a list item or from a details
 * screen, submitting a rating dialog, and choosing a pickup restaurant. The modifier, promo-copy
 * and restaurant branches report analytics twice, once through AmplitudeTracker and once through a
 * tracker held by the owner or fragment. If a kind is paired with the wrong arguments, the mistake
 * shows up as a ClassCastException on click, not at construction.
 */
package unnamed

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.ModifierModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.ProfileAllergenModel
import com.dorsaza.tanuki.core.model.PromoItem
import com.dorsaza.tanuki.core.model.PromoModel
import com.dorsaza.tanuki.core.model.RestaurantModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.toOrderItemModel
import com.dorsaza.tanuki.core.model.toPromoModel
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestBrand
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestIngredient
import com.dorsaza.tanuki.feature.menu.presentation.PromoDetailsFragment
import com.dorsaza.tanuki.ui.restaurants.Restaurant2GISFragment
import com.dorsaza.tanuki.ui.view.ratingbar.EasyRatingView

/**
 * The three slots are typed Any? so one class serves every branch, and their meaning depends on
 * kind. For example, for kind 5 payload is the fragment, owner the promo code string and holder
 * the PromoModel.
 */
class ProductClickHandler(
    val payload: Any?,
    val owner: Any?,
    val holder: Any?,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Builds the favorite-toggle listener for kind 2. The argument named payload goes into holder
     * and the one named holder goes into payload, so the ProductModel ends up in payload and the
     * binding in holder, which is what branch 2 casts.
     */
    constructor(owner: ProductViewHolder, payload: ProductCardBinding, holder: ProductModel) : this(
        payload = holder,
        owner = owner,
        holder = payload,
        kind = 2,
    )

    override fun onClick(view: View) {
        when (kind) {
            // Recommended product: marks the product as recommended before converting it to an
            // order item, adds one unit to the basket, then vibrates the view held in holder.
            0 -> {
                val product = payload as ProductModel
                product.recommended = true
                with(owner as MenuHolder) {
                    basketMenuViewModel.addToBasket(product.toOrderItemModel(), 1)
                }
                (holder as View).vibrate()
            }
            // Ingredient modifier toggle: holder is the flag delegate and owner is the callback
            // holder.
            1 -> {
                val binding = holder as ModifierFlagDelegate
                val properties = ModifierCallbackHolder.properties
                // the flag is a delegated property of the holder, toggled through its delegate
                binding.setValue(properties[1], null, !ModifierCallbackHolder.isFlagSet(binding))
                // The selected state is read back from the delegate after the write, so the model
                // matches the flag that was just stored.
                val modifier = payload as ModifierModel
                modifier.selected = ModifierCallbackHolder.isFlagSet(binding)

                // properties[0] resolves the item binding through the holder's delegate, and the
                // binding is redrawn with the updated modifier.
                val callbackHolder = owner as ModifierCallbackHolder
                (callbackHolder.bindingDelegate.getValue(callbackHolder, properties[0]) as ModifierItemBinding)
                    .root.setData(modifier)

                // Captured once for the Amplitude event; the second tracker call below reads the
                // flag again.
                val ingredientChanged = ModifierCallbackHolder.isFlagSet(binding)
                val productOrder = AmplitudeTracker.productStore.product.value?.toOrderItemModel()
                val brandModel = AmplitudeTracker.brandProvider.currentBrand()

                // The Amplitude event is skipped when no product is loaded, while the tracker call
                // below always fires and passes nulls for any missing product fields.
                if (productOrder != null) {
                    AmplitudeTracker.getAmplitudeClient().trackEvent(
                        AmplitudeEvents.INGREDIENT_CHANGED
                            .event,
                        AmplitudeRequestIngredient(
                            brandModel?.systemName,
                            productOrder.productModel?.title,
                            productOrder.id,
                            productOrder.modifiers,
                            productOrder.productModel?.modifiers?.map { it.id },
                            modifier.id,
                            modifier.title,
                            ingredientChanged,
                            modifier.isRemove,
                        )
                    )
                }

                // Read from the callback holder's own store, separately from the product read for
                // Amplitude above.
                val productOrderForTracker = callbackHolder.productStore.product.value?.toOrderItemModel()

                callbackHolder.analyticsTracker.trackIngredientChanged(
                    productOrderForTracker?.id,
                    productOrderForTracker?.productModel?.title,
                    callbackHolder.brandProvider.currentBrand()?.systemName,
                    modifier.id,
                    modifier.title,
                    productOrderForTracker?.modifiers,
                    productOrderForTracker?.productModel?.modifiers?.map { it.id },
                    ModifierCallbackHolder.isFlagSet(binding),
                    modifier.isRemove,
                )
            }
            // Favorite toggle, ignored until product prices have loaded.
            2 -> {
                val viewHolder = owner as ProductViewHolder
                if (viewHolder.basketMenuViewModel.checkProductPriceLoaded()) {
                    val valueState = viewHolder.badgeState
                    val binding = holder as ProductCardBinding
                    // The icon shows the state after the toggle: badgeState true sets the
                    // unchecked bookmark and false sets the checked one. The state is then
                    // flipped.
                    if (valueState) binding.bookmarkIcon.setImageResource(R.drawable.ic_bookmark_unchecked)
                    else binding.bookmarkIcon.setImageResource(R.drawable.ic_bookmark_checked)
                    viewHolder.badgeState = !viewHolder.badgeState
                    // The icon and badgeState change locally before this call and do not depend on
                    // its outcome.
                    viewHolder.basketMenuViewModel.toggleFavorite(payload as ProductModel)
                }
            }
            // Allergen row: the checkbox is toggled first, so isChecked already holds the new
            // value when the listener receives it.
            3 -> {
                val checkbox = payload as AllergenItemBinding
                val switchWidget = checkbox.allergenCheckBox
                switchWidget.toggle()
                val binding = owner as ProfileAllergenViewHolder
                (binding.listener as (ProfileAllergenItem) -> Unit).invoke(
                    ProfileAllergenItem(
                        holder as ProfileAllergenModel,
                        switchWidget.isChecked,
                    )
                )
            }
            // Promo list item: owner is the PromoItem, payload is the binding whose root supplies
            // context and resources, and holder is the view holder that carries the repositories
            // and trackers.
            4 -> {
                val rootView = (payload as ItemViewBinder).root
                val promoItem = owner as PromoItem
                // The promo code serves both as the clip label and as the argument formatted into
                // the success message.
                rootView.context.copyToClipboard(
                    label = promoItem.promoCode,
                    success = rootView.resources.getString(
                        R.string.copy_promo_text,
                        promoItem.promoCode,
                    ),
                )
                val promo = promoItem.toPromoModel()
                val promoHolder = holder as PromoWithCopyViewHolder
                AmplitudeTracker.trackPromoDialog(
                    promotion = promo, eventType = AmplitudeEvents.PROMO_CODE_COPY.event
                )
                with (promoHolder) {
                    // Null when the regions value is not set, and passed to the tracker as it is.
                    val regionIndexMap = regionsRepository.regions.value
                        ?.findRegionId(
                            brandProvider.currentBrand()?.id,
                            promo.id,
                        )

                    // Promo id and title are each passed twice, filling two separate parameter
                    // pairs of the tracker.
                    analyticsTracker.trackPromoCodeCopy(
                        selectedBrandProvider.getSelectedBrandName(),
                        promo.id,
                        promo.title,
                        regionIndexMap,
                        promo.promocode,
                        promo.id,
                        promo.title,
                    )
                }
            }
            // Same copy-and-track flow as kind 4, but started from the promo details fragment,
            // with the code passed as a String in owner.
            5 -> {
                val fragment = payload as PromoDetailsFragment
                val text = owner as String
                // When the fragment has no context the copy is skipped, but both analytics events
                // below are still sent.
                fragment.context?.copyToClipboard(
                    label = text,
                    success = fragment.getString(
                        R.string.copy_promo_text,
                        text,
                    ),
                )
                val promo = holder as PromoModel
                AmplitudeTracker.trackPromoDialog(
                    promotion = promo,
                    eventType = AmplitudeEvents.PROMO_CODE_COPY.event,
                )
                with (fragment) {
                    val regionIndex = regionsRepository.regions.value
                        ?.findRegionId(
                            brandProvider.currentBrand()?.id,
                            promo.id,
                        )
                    analyticsTracker.trackPromoCodeCopy(
                        selectedBrandProvider.getSelectedBrandName(),
                        promo.id,
                        promo.title,
                        regionIndex,
                        promo.promocode,
                        promo.id,
                        promo.title,
                    )
                }
            }
            6 -> {
                val dialog = payload as RatingDialog
                val ratingValue = dialog.findViewById<EasyRatingView>(R.id.rating_bar)?.rating
                // A missing rating bar gives null, and null or a zero rating both count as empty:
                // a warning toast is shown and the dialog stays open.
                val isInvalidRating = ratingValue == 0f
                val activity = owner as FragmentActivity
                if (isInvalidRating.not() && ratingValue != null) {
                    ToastHelper.showToast(
                        activity.getString(
                            R.string.rate_operator_rating_sent,
                        )
                    )
                    // The bar is looked up again and its rating is truncated by toInt, so 3.5
                    // stars reaches the listener as 3.
                    val ratingBar = dialog.findViewById<EasyRatingView>(R.id.rating_bar)
                    if (ratingBar != null) {
                        (holder as ShowRatingListener).invoke(ratingBar.rating.toInt())
                    }
                    // Dismissed only after a valid rating has been passed to the listener.
                    dialog.dismiss()
                } else {
                    ToastHelper.showToast(
                        activity.getString(
                            R.string.rate_operator_rating_empty,
                        )
                    )
                }
            }
            else -> {
                // Any other kind selects a pickup restaurant. The RestaurantModel is stored in the
                // view model before navigating to the screen in holder, then the restaurant id and
                // address go to both trackers.
                val fragment = payload as Restaurant2GISFragment
                val model = owner as RestaurantModel
                fragment.restaurantsViewModel.setRestaurants(model)
                fragment.router.navigateTo(holder as ScreenProvider)
                AmplitudeTracker.getAmplitudeClient().trackEvent(
                    AmplitudeEvents.PICKUP_RESTAURANT_CHANGE
                        .event,
                    AmplitudeRequestBrand(
                        brand_id = model.id,
                        street = model.address,
                    )
                )
                fragment.analyticsTracker.trackPickupRestaurantChange(
                    model.id,
                    model.address,
                )
            }
        }
    }
}
