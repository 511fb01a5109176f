/*
 * Routes many fragment callbacks through one Function1: invoke casts its argument to the type the
 * chosen caseIndex expects, then updates DeliveryPaymentFragment's bindings, view models or
 * navigation. The caseIndex is fixed at construction, so each instance serves one branch. Several
 * branches build further instances and hand them to observers: case 18 receives a looked-up
 * restaurant, and cases 14 and 15 receive payment links. The basket branch (5) redraws most of the
 * checkout screen and wires its click listeners. Other branches update single widgets, react to
 * order states, or pick payment methods and auto promos.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AllowedPaymentMethodModel
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.CardsModel
import com.dorsaza.tanuki.core.model.CheckboxStatus
import com.dorsaza.tanuki.core.model.DeliveryConstants
import com.dorsaza.tanuki.core.model.DeliveryType
import com.dorsaza.tanuki.core.model.OrderState
import com.dorsaza.tanuki.core.model.PaymentMethodIconPosition
import com.dorsaza.tanuki.core.model.RestaurantModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.core.model.getDeliveryTypes
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestOrder
import com.dorsaza.tanuki.ui.delivery.DeliveryPaymentFragment
import com.yandex.pay.YPayResult
import java.util.Calendar
import java.util.GregorianCalendar
import timber.log.Timber

// Shared callback for DeliveryPaymentFragment; caseIndex selects which handler runs.
class DeliveryPaymentCallback(
    @JvmField val fragment: DeliveryPaymentFragment,
    @JvmField val caseIndex: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Watchers attached by case 3. Keeping them lets the next address emission remove them from
     * all six fields before setText runs. Watchers bound to the previous model then never see the
     * new text, and they do not pile up across emissions.
     */
    private val addressWatchers = mutableListOf<TextWatcher>()

    /**
     * Counts calendar days from today to the given calendar's day. It subtracts the day-of-year
     * values, then adds the length of each year boundary crossed. Example: from 30 December of a
     * 365-day year to 2 January of the next year, 2 - 364 = -362, plus 365 gives 3.
     */
    private fun daysFromToday(calendar: Calendar): Int {
        val today = Calendar.getInstance()
        // Only the day-of-year fields are compared, so the time of day on either side does not
        // change the count.
        var days = calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR)
        while (today.get(Calendar.YEAR) < calendar.get(Calendar.YEAR)) {
            // getActualMaximum reads the length of today's current year, so a leap year adds 366.
            // today then steps forward one year until the years match.
            days += today.getActualMaximum(Calendar.DAY_OF_YEAR)
            today.add(Calendar.YEAR, 1)
        }
        return days
    }

    /**
     * Each branch casts p1 to the type its caller emits, so a mismatched caseIndex and argument
     * fails with ClassCastException. Most branches return Unit. Case 16 returns null when no
     * pending payment order exists.
     */
    override operator fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Case 0: brand change. A null brand is passed on to updateDeliveryOptions
                // unchanged.
                val p0 = p1 as BrandModel?
                DeliveryPaymentFragment.updateDeliveryOptions(fragment, brand = p0)
                Unit
            }
            1 -> {
                // Case 1: a list of strings forwarded to updateRecommendationHint through its list
                // parameter.
                val p0 = p1 as List<String>?
                DeliveryPaymentFragment.updateRecommendationHint(fragment, list = p0)
                Unit
            }
            2 -> {
                // Case 2: a non-null Boolean toggles the tvDisableVpn notice. A null argument
                // fails the cast.
                val p0 = p1 as Boolean
                fragment.binding.tvDisableVpn.isVisible = p0
                Unit
            }
            3 -> {
                // Case 3: new address model. The fields are refilled only when a model arrives,
                // but the recommendation hint is updated below even for null.
                val p0 = p1 as UserAddressModel?
                val addressModel = p0
                if (addressModel != null) {
                    // These are the same six fields that receive watchers below. This list is used
                    // only to detach the earlier watchers from every field.
                    val addressFields = listOf(
                        fragment.binding.deliveryAddressEditText,
                        fragment.binding.apartmentsViewEditText,
                        fragment.binding.entranceViewEditText,
                        fragment.binding.floorViewEditText,
                        fragment.binding.intercomViewEditText,
                        fragment.binding.commentEditText
                    )
                    // Detaching must come before setText. Otherwise the previous model's watchers
                    // would fire with the new model's text.
                    addressWatchers.forEach { w -> addressFields.forEach { it.removeTextChangedListener(w) } }
                    addressWatchers.clear()
                    fragment.binding.deliveryAddressEditText.setText(addressModel.address)

                    fragment.binding.apartmentsViewEditText.setText(addressModel.apartments)
                    fragment.binding.entranceViewEditText.setText(addressModel.entrance)
                    fragment.binding.floorViewEditText.setText(addressModel.floor)
                    fragment.binding.intercomViewEditText.setText(addressModel.intercom)
                    fragment.binding.commentEditText.setText(addressModel.comment)

                    // Watchers are attached only after all the setText calls, so filling the
                    // fields does not trigger them. Each AddressTextWatcher gets a per-field
                    // number: 0 address, 1 entrance, 2 floor, 3 intercom, 4 comment. The
                    // apartments field uses ApartmentTextWatcher instead, which also receives the
                    // fragment.
                    fragment.binding.deliveryAddressEditText.addTextChangedListener(
                        AddressTextWatcher(addressModel, 0).also { addressWatchers += it }
                    )
                    fragment.binding.apartmentsViewEditText.addTextChangedListener(
                        ApartmentTextWatcher(addressModel, 0, fragment).also { addressWatchers += it }
                    )
                    fragment.binding.entranceViewEditText.addTextChangedListener(
                        AddressTextWatcher(addressModel, 1).also { addressWatchers += it }
                    )
                    fragment.binding.floorViewEditText.addTextChangedListener(
                        AddressTextWatcher(addressModel, 2).also { addressWatchers += it }
                    )
                    fragment.binding.intercomViewEditText.addTextChangedListener(
                        AddressTextWatcher(addressModel, 3).also { addressWatchers += it }
                    )
                    fragment.binding.commentEditText.addTextChangedListener(
                        AddressTextWatcher(addressModel, 4).also { addressWatchers += it }
                    )
                }

                val address = p0
                // Runs for a null address too, so the hint is refreshed whether or not the fields
                // were refilled.
                DeliveryPaymentFragment.updateRecommendationHint(fragment, address = address)
                Unit
            }
            4 -> {
                // Case 4: chosen delivery time. A non-null calendar builds a label from an
                // optional day prefix, the start time and, when the basket has a delivery period,
                // an end time. A null calendar falls back to updateDeliveryTimeText.
                val p0 = p1 as Calendar?
                val calendar = p0
                if (calendar != null) {
                    // Minutes are rounded up to a multiple of 5 before the prefix and the start
                    // time are formatted.
                    TimeFormatUtils.roundMinutesUpToMultiple(calendar, 5)
                    val context: Context = fragment.requireContext()
                    // A null prefix leaves out the leading label and its comma, so only the times
                    // are shown.
                    val datePrefix = TimeFormatUtils.getRelativeDayLabel(calendar, context)
                    val dateTime = TimeFormatUtils.hourMinuteFormat.format(calendar.time)
                    val period = fragment.basket?.deliveryPeriod
                    val formattedText = buildString {
                        if (datePrefix != null) {
                            append("$datePrefix, ")
                        }
                        append(dateTime)
                        if (period != null) {
                            // The end time is computed on a clone, so the start calendar stays
                            // unchanged. Example: a start of 12:05 with beforePeriod 10 and
                            // afterPeriod 20 gives 12:05–12:35.
                            val endTime = (calendar.clone() as GregorianCalendar).apply {
                                add(
                                    Calendar.MINUTE,
                                    period.beforePeriod.toInt() + period.afterPeriod.toInt()
                                )
                            }
                            append("\u2013" + TimeFormatUtils.hourMinuteFormat.format(endTime.time))
                        }
                    }
                    fragment.binding.deliveryTimeText.setText(formattedText)
                } else {
                    DeliveryPaymentFragment.updateDeliveryTimeText(this.fragment)
                }
                Unit
            }
            5 -> {
                // Case 5: full basket refresh; a null basket does nothing. Steps run in this
                // order: payment list, delay notice, totals, time pickers, delivery type, payment
                // fallback, promos, then restaurant lookup and the bonuses row.
                val p0 = p1 as BasketModel?
                val model = p0
                if (model != null) {
                    // Turns request mode off on both delivery-type buttons once a basket has
                    // arrived.
                    fragment.binding.deliveryButton.setRequest(false)
                    fragment.binding.selfDeliveryButton.setRequest(false)
                    fragment.restaurants = model.allowedPaymentMethods
                    val paymentMethodId = model.paymentMethodId
                    // Each method is rebuilt as a new AllowedPaymentMethodModel with isSelected
                    // set. The adapter therefore receives fresh objects, and the basket's own
                    // items are left as they were.
                    fragment.restaurants = fragment.restaurants.map {
                        AllowedPaymentMethodModel(
                            it.id,
                            it.title,
                            it.systemName,
                            it.image,
                            it.icon,
                            it.iconPosition,
                            it.button,
                            it.benefit
                        ).apply {
                            this.isSelected = paymentMethodId == it.id
                            // Only the method whose id equals paymentMethodId drives the order
                            // button. Its title prefers the button title over the method title,
                            // and its benefit is bound.
                            if (this.isSelected) {
                                fragment.binding.createOrderButton.setTitleText(
                                    button?.title ?: it.title
                                )
                                fragment.bindPaymentBenefit(it.benefit)
                                val iconPath = button?.icon?.path
                                val iconPosition = PaymentMethodIconPosition.fromString(
                                    button?.iconPosition,
                                    PaymentMethodIconPosition.DEFAULT_BUTTON_VALUE
                                )
                                // Without a button icon path, the icon is cleared at LEFT.
                                // Otherwise the path is appended to the settings base URL and
                                // shown at the parsed position, which falls back to
                                // DEFAULT_BUTTON_VALUE.
                                if (iconPath == null) {
                                    fragment.binding.createOrderButton.setIconUrl(
                                        null,
                                        PaymentMethodIconPosition.LEFT
                                    )
                                } else {
                                    val baseUrl = fragment.cartViewModel.value.settingsStore.getBaseUrl()
                                    val url = baseUrl + iconPath
                                    fragment.binding.createOrderButton.setIconUrl(url, iconPosition)
                                }
                            }
                        }
                    }
                    fragment.paymentAdapter.submitList(fragment.restaurants)
                    // Only the first delay notification is shown. A null or empty list hides the
                    // notice container.
                    val notice = model.delayNotifications?.firstOrNull()
                    if (notice == null) {
                        fragment.binding.errorContainer.isVisible = false
                    } else {
                        // parseColor throws IllegalArgumentException on an unparseable color, and
                        // the catch then hides the whole notice. Missing colors default to a white
                        // background and black text.
                        try {
                            fragment.binding.errorContainer.backgroundTintList = ColorStateList.valueOf(
                                Color.parseColor(
                                    notice.backgroundColor?.normalizeHexColor() ?: "#FFFFFF"
                                )
                            )
                            fragment.binding.errorText.setTextColor(
                                Color.parseColor(notice.textColor?.normalizeHexColor() ?: "#000000")
                            )
                            fragment.binding.errorText.text = notice.message
                            // Click listener code 8 handles the notice's action button.
                            fragment.binding.errorAction.setOnClickListener(
                                DeliveryPaymentClickListener(fragment, 8)
                            )
                            fragment.binding.errorContainer.isVisible = true
                        } catch (e: Exception) {
                            fragment.binding.errorContainer.isVisible = false
                        }
                    }
                    model.discountText?.let { fragment.binding.discountCheckbox.setTitle(it) }
                    // The points row appears only when points are above zero.
                    fragment.binding.discountContainer.isVisible = model.points > 0.0
                    fragment.binding.pointsTextView.text =
                        model.points.formatPoints().toString()
                    fragment.binding.sumTextView.text = model.sum.toString()
                    fragment.binding.createOrderButton.setValueText(model.sum.toString())
                    // For ASAP baskets the time label is recomputed here. A scheduled time is
                    // shown through case 4.
                    if (model.isAsap) {
                        DeliveryPaymentFragment.updateDeliveryTimeText(this.fragment)
                    }

                    // One DeliveryTimePickerAction, built with the basket's deliveryInterval, is
                    // shared by all three time views. The TimePickerClickListener codes 0, 1 and 2
                    // tell the views apart.
                    val intervalMinutes = model.deliveryInterval
                    val callback = DeliveryTimePickerAction(this.fragment, intervalMinutes, 0)

                    fragment.binding.asapTimeView.setOnClickListener(TimePickerClickListener(callback, 0))
                    fragment.binding.deliveryTimeText.setOnClickListener(TimePickerClickListener(callback, 1))
                    fragment.binding.selfTimeView.setOnClickListener(TimePickerClickListener(callback, 2))

                    // The difference row is hidden only when the two sums are exactly equal.
                    // Example: sumWithoutDiscount 1200 and sum 1000 shows 200, formatted with
                    // toString(0).
                    if (model.sum == model.sumWithoutDiscount) {
                        fragment.binding.discountDiffContainer.isVisible = false
                    } else {
                        val difference = model.sumWithoutDiscount - model.sum
                        fragment.binding.discountDiffText.text = difference.toString(0)
                        fragment.binding.discountDiffContainer.isVisible = true
                    }

                    // Courier delivery records pendingState and shows the address and time rows.
                    // The delivery price row appears only when the price is above zero. The
                    // discount box is unchecked, and geoViewModel checks the address location.
                    if (model.deliveryTypeId == DeliveryConstants.DELIVERY.id) {
                        fragment.pendingState = DeliveryConstants.DELIVERY.id
                        fragment.binding.deliveryButton.setActivated(true)
                        fragment.binding.selfDeliveryButton.setActivated(false)
                        fragment.binding.deliveryTimeInput.setHint(fragment.getString(R.string.delivery_time))
                        fragment.binding.selfTimeRow.isVisible = false
                        fragment.binding.deliveryTimeRow.isVisible = true
                        fragment.binding.deliveryAddressRow.isVisible = true
                        fragment.binding.deliveryLayout.isVisible = model.deliveryPrice.value > 0.0
                        fragment.binding.selfDeliveryRow.isVisible = false
                        fragment.binding.discountCheckbox.setChecked(false)
                        fragment.geoViewModel.checkAddressLocation()
                    } else if (model.deliveryTypeId == DeliveryConstants.DELIVERY_SELF.id) {
                        // Pickup mirrors the courier branch: pickup rows are shown, address and
                        // price rows are hidden, and pickup restaurants are fetched. Any other
                        // type id leaves all these views as they were.
                        fragment.pendingState = DeliveryConstants.DELIVERY_SELF.id
                        fragment.binding.deliveryButton.setActivated(false)
                        fragment.binding.selfDeliveryButton.setActivated(true)
                        fragment.binding.deliveryTimeInput.setHint(fragment.getString(R.string.self_time))
                        fragment.binding.selfTimeRow.isVisible = true
                        fragment.binding.deliveryTimeRow.isVisible = false
                        fragment.binding.deliveryAddressRow.isVisible = false
                        fragment.binding.deliveryLayout.isVisible = false
                        fragment.binding.selfDeliveryRow.isVisible = true
                        fragment.geoViewModel.fetchSelfDeliveryRestaurants()
                    }
                    fragment.binding.selfDeliveryButton.setSelected(false)
                    // The delivery price appears under the delivery button only for courier
                    // baskets that have delivery and no price tiers in deliveryData. Otherwise the
                    // description is set blank.
                    val hasCourierTypes =
                        model.hasDelivery && model.getDeliveryTypes() == DeliveryType.BY_COURIER
                    val hasDeliveryPrices = !model.deliveryData?.prices.isNullOrEmpty()
                    fragment.binding.deliveryButton.setDescription(
                        if (hasCourierTypes && !hasDeliveryPrices) model.deliveryPrice.toString() else ""
                    )

                    // Listeners with codes 2 to 5, and code 6 below, are set again on each basket
                    // emission, replacing the previous ones.
                    fragment.binding.addressSelectRow.setOnClickListener(DeliveryPaymentClickListener(fragment, 2))
                    fragment.binding.deliveryAddressEditText.setOnClickListener(DeliveryPaymentClickListener(fragment, 3))
                    fragment.binding.paymentSelectRow.setOnClickListener(DeliveryPaymentClickListener(fragment, 4))
                    fragment.binding.deliveryTimeRow.setOnClickListener(DeliveryPaymentClickListener(fragment, 5))
                    // Inside the loop, cardRow depends only on whether paymentMethodId is 2, so an
                    // empty method list leaves it untouched. The loop also records whether the
                    // basket's method is among the allowed ones.
                    var isCardOptionExist = false
                    for (allowedPaymentMethod in model.allowedPaymentMethods) {
                        if (model.paymentMethodId == 2) {
                            fragment.binding.cardRow.isVisible = true
                        } else {
                            fragment.binding.cardRow.isVisible = false
                        }
                        if (allowedPaymentMethod.id == model.paymentMethodId) {
                            isCardOptionExist = true
                        }
                    }
                    // If the basket's method is not allowed, the user's saved method is chosen
                    // when it is allowed, otherwise the first allowed method. An empty method list
                    // skips this branch, so index 0 is read only when an item exists.
                    if (!isCardOptionExist && model.allowedPaymentMethods.isNotEmpty()) {
                        var firstPaymentOption: AllowedPaymentMethodModel? = null
                        fragment.userViewModel.value.userFlow.value?.also { user ->
                            firstPaymentOption = model.allowedPaymentMethods.firstOrNull {
                                it.id == user.paymentMethodId
                            }
                        }
                        if (firstPaymentOption != null) {
                            fragment.checkoutViewModel.changePaymentMethod(firstPaymentOption!!)
                        } else {
                            fragment.checkoutViewModel.changePaymentMethod(model.allowedPaymentMethods[0])
                        }
                    }

                    fragment.binding.deliveryPriceText.text = model.deliveryPrice.toString()

                    fragment.binding.promoRow.setOnClickListener(DeliveryPaymentClickListener(fragment, 6))

                    // When applied promotion ids include 2, applyPromoCode is called, the promo
                    // box is checked, and the bonus and discount boxes are unchecked.
                    if (fragment.checkoutViewModel.getAppliedPromotionIds().contains(2)) {
                        fragment.checkoutViewModel.applyPromoCode("")
                        fragment.binding.promoCheckbox.setChecked(true)
                        fragment.binding.bonusCheckbox.setChecked(false)
                        fragment.binding.discountCheckbox.setChecked(false)
                    } else {
                        fragment.binding.promoCheckbox.setChecked(false)
                    }
                    fragment.showPromoText(model.promocode)
                    // With id 3 applied, the auto promos are reloaded. Otherwise the discount box
                    // is unchecked, even if the courier branch already did so.
                    if (fragment.checkoutViewModel.getAppliedPromotionIds().contains(3)) {
                        fragment.toolbarHolder.reloadAutoPromos()
                    } else {
                        fragment.binding.discountCheckbox.setChecked(false)
                    }
                    // Both helpers run after the delivery type and the payment selection above
                    // have been settled.
                    DeliveryPaymentFragment.updateDeliveryOptions(fragment, basket = model)
                    DeliveryPaymentFragment.updateRecommendationHint(fragment, basket = model)

                    // Only pickup-capable baskets with a restaurant id look up the restaurant. The
                    // result goes to a case-18 callback, which stores it as the selected
                    // restaurant.
                    model.restaurantId?.also { restaurantId ->
                        val rId = restaurantId.toInt()
                        if (model.hasSelfDelivery) {
                            fragment.geoViewModel.findRestaurantById(
                                rId,
                                DeliveryPaymentCallback(fragment, 18)
                            )
                        }
                    }
                    fragment.binding.restaurantInfo.bind(model)
                    fragment.binding.deliveryCostTextView.setTextAndVisibility(model.deliveryData?.bottomText)
                    // The bonuses row is refreshed last, after all checkboxes above have their
                    // final state.
                    fragment.updateBonusesRow()
                }
                Unit
            }
            6 -> {
                // Case 6: restaurant title; a null restaurant gives an empty title. The row is
                // hidden in either case.
                val p0 = p1 as RestaurantModel?
                fragment.binding.restaurantTitleText.text = p0?.title.orEmpty()
                fragment.binding.restaurantTitleRow.isVisible = false
                Unit
            }
            7 -> {
                // Case 7: order state. Waiting and None do nothing, Create shows tracking, and
                // Cancel and Error hide it.
                val p0 = p1 as OrderState
                when (p0) {
                    is OrderState.Waiting -> {
                    }
                    is OrderState.None -> {
                    }
                    is OrderState.Create -> fragment.setTrackingEnabled(View.VISIBLE)
                    is OrderState.OnlinePayment -> {
                        // Online payment shows tracking, opens the card payment screen for this
                        // order, and clears the toolbar's pendingOrder.
                        fragment.setTrackingEnabled(View.VISIBLE)
                        fragment.delegate.setSecondaryScreen(
                            ScreenProvider.BASKET_PAY_CARD(p0.order)
                        )
                        fragment.toolbarHolder.pendingOrder = null
                    }
                    is OrderState.Created -> {
                        // A created order hides tracking and moves to the order detail screen.
                        fragment.setTrackingEnabled(View.GONE)
                        fragment.delegate.setSecondaryScreen(
                            ScreenProvider.PROFILE_ORDER_DETAIL_AFTER_PAY()
                        )
                    }
                    is OrderState.YandexPay -> {
                        // The Yandex and Sber branches both start payment and observe
                        // yandexPayResult once through a filter (12 or 13). The value is handed to
                        // a new callback: case 14 launches a payment sheet, and case 15 opens a
                        // deep link.
                        fragment.statusViewModel.startPayment(p0.order)
                        fragment.statusViewModel.yandexPayResult.observeOnce(
                            PaymentResultFilter(12),
                            CallbackObserver(16, DeliveryPaymentCallback(fragment, 14))
                        )
                    }
                    is OrderState.SberPay -> {
                        fragment.statusViewModel.startPayment(p0.order)
                        fragment.statusViewModel.yandexPayResult.observeOnce(
                            PaymentResultFilter(13),
                            CallbackObserver(16, DeliveryPaymentCallback(fragment, 15))
                        )
                    }
                    is OrderState.Cancel -> fragment.setTrackingEnabled(View.GONE)
                    is OrderState.Error -> fragment.setTrackingEnabled(View.GONE)
                }
                Unit
            }
            8 -> {
                p1 as UserModel?
                fragment.updateBonusesRow()
                Unit
            }
            9 -> {
                // Case 9: card list. Without a current user nothing is set. Otherwise the card
                // matching the user's paymentCardId becomes the payment card, or null when none
                // matches.
                val p0 = p1 as List<CardsModel>?
                val user = fragment.userViewModel.value.userFlow.value ?: return Unit
                val card = p0?.firstOrNull { it.id == user.paymentCardId }
                fragment.loyaltyViewModel.paymentCard.value = card
                Unit
            }
            10 -> {
                // Case 10: any non-null trigger submits the order. The trigger is then reset to
                // null so the same value does not submit twice.
                val p0 = p1 as Boolean?
                if (p0 != null) {
                    fragment.submitOrder()
                    fragment.loyaltyViewModel.isSubmitOrderTrigger.value = null
                }
                Unit
            }
            11 -> {
                // Case 11: data loading. isUpdating follows the button's loading state in both
                // directions.
                val isLoading = p1 as Boolean
                Timber.i("STOPLIST - data loading - $isLoading")
                if (isLoading) {
                    fragment.isUpdating = true
                    fragment.binding.createOrderButton.startLoading()
                } else {
                    fragment.isUpdating = false
                    fragment.binding.createOrderButton.stopLoading()
                }
                Unit
            }
            12 -> {
                // Case 12: payment loading. Unlike case 11, it also shows or hides tracking.
                val p0 = p1 as Boolean
                Timber.i("STOPLIST - payment loading - $p0")
                when (p0) {
                    true -> {
                        fragment.isUpdating = true
                        fragment.binding.createOrderButton.startLoading()
                        fragment.setTrackingEnabled(View.VISIBLE)
                    }
                    false -> {
                        fragment.isUpdating = false
                        fragment.binding.createOrderButton.stopLoading()
                        fragment.setTrackingEnabled(View.GONE)
                    }
                }
                Unit
            }
            13 -> {
                // Case 13: screen navigation. Screens listed in IgnoredScreens.screens are dropped
                // first, and any unmatched screen reopens the fragment.
                val p0 = p1 as ScreenProvider
                val screen = p0
                if (p0 in IgnoredScreens.screens) return Unit
                when {
                    // The fragment's own screen becomes current, and the secondary screen resets
                    // to DEFAULT.
                    screen is ScreenProvider.BASKET_DELIVERY_PAYMENT -> {
                        fragment.delegate.setCurrentScreen(screen)
                        fragment.delegate.setSecondaryScreen(ScreenProvider.DEFAULT)
                    }
                    screen is ScreenProvider.BASKET_STOP_LIST_DIALOG -> {
                        navigateTo(
                            fragment,
                            ActionDirections(R.id.action_deliveryPaymentFragment_to_stopListDialog)
                        )
                    }
                    screen is ScreenProvider.TIME_PICKER_PAYMENT -> {
                        fragment.delegate.setCurrentScreen(screen)
                        fragment.delegate.setSecondaryScreen(ScreenProvider.DEFAULT)
                        // ASAP refreshes the label and sets isAsap only when it is not already
                        // set, so updateBasket runs only on a real change. A picked time is
                        // posted, isAsap is cleared if it was set, and the change is tracked.
                        when (val action = screen.action) {
                            is AsapTimeState -> {
                                DeliveryPaymentFragment.updateDeliveryTimeText(fragment)
                                val checkoutViewModel = fragment.checkoutViewModel
                                val basket = checkoutViewModel.basketState.value
                                if (basket != null && !basket.isAsap) {
                                    basket.isAsap = true
                                    checkoutViewModel.updateBasket(basket)
                                }
                            }
                            is PickTimeState -> {
                                val calendar = action.calendar
                                val checkoutViewModel = fragment.checkoutViewModel
                                checkoutViewModel.deliveryTimeState.postValue(calendar)
                                val basket = checkoutViewModel.basketState.value
                                if (basket != null && basket.isAsap) {
                                    basket.isAsap = false
                                    checkoutViewModel.updateBasket(basket)
                                }
                                // Days between today and the chosen delivery day
                                val daysFromToday = daysFromToday(calendar)
                                // The same day count and formatted time go to both the analytics
                                // event and cashbackViewModel.
                                trackAmplitudeEvent(
                                    AmplitudeTracker.client(),
                                    AmplitudeEvents.DELIVERY_TIME_CHANGE.event,
                                    AmplitudeRequestOrder(
                                        daysFromToday = daysFromToday,
                                        deliveryTime = TimeFormatUtils.formatDateTime(calendar)
                                    )
                                )
                                fragment.cashbackViewModel.value.trackDeliveryTimeChange(
                                    daysFromToday,
                                    TimeFormatUtils.formatDateTime(calendar)
                                )
                            }
                        }
                    }
                    screen is ScreenProvider.PAYMENT_TIME_PICKER -> {
                        navigateTo(
                            fragment,
                            ActionDirections(R.id.action_deliveryPaymentFragment_to_timePickerDialog)
                        )
                    }
                    screen is ScreenProvider.PAYMENT_CARD_LIST_DIALOG -> {
                        navigateTo(
                            fragment,
                            ActionDirections(R.id.action_deliveryPaymentFragment_to_cardListDialog)
                        )
                    }
                    screen is ScreenProvider.BASKET_PAY_CARD -> {
                        navigateTo(
                            fragment,
                            DeliveryPaymentToPaymentCardAction(orderModel = screen.orderModel)
                        )
                    }
                    screen is ScreenProvider.MAIN_MAP_CHANGE_ADDRESS -> {
                        // The brand comes from the saved selection, else from the live brand
                        // value. With neither, no navigation happens.
                        val basketViewModel = fragment.basketSettingsHolder.value
                        val brand = basketViewModel.settingsStore.getSelectedBrand()
                            ?: basketViewModel.brandLiveData.value
                        val brandId = brand?.id ?: return Unit
                        // The map screens use navigateWithCleanup, while the dialogs and the card
                        // screen use navigateTo.
                        navigateWithCleanup(
                            fragment,
                            DeliveryPaymentToChangeBrandAddressAction(brandId)
                        )
                    }
                    screen is ScreenProvider.MAIN_MAP_RESTAURANT -> {
                        navigateWithCleanup(
                            fragment,
                            ActionDirections(R.id.action_universalNavHostContainer_to_restaurantsFragment)
                        )
                    }
                    else -> reopenFragment(fragment)
                }
                Unit
            }
            14 -> {
                // Case 14: the result is cleared first so the one-shot value is consumed. A null
                // URL then throws from requireNotNull, after the clear has already happened.
                val p0 = p1 as String?
                fragment.statusViewModel.yandexPayResult.postValue(null)
                val paymentUrl = requireNotNull(p0)
                fragment.yandexPayHost.launchPaymentSheet(paymentUrl)
                Unit
            }
            15 -> {
                // Case 15: clears the result, then opens the link in another app. A null link is
                // ignored.
                val p0 = p1 as String?
                fragment.statusViewModel.yandexPayResult.postValue(null)
                if (p0 != null) {
                    val deepLink = Uri.parse(p0)
                    try {
                        Intent(Intent.ACTION_VIEW, deepLink).let {
                            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // On API 30 and up, FLAG_ACTIVITY_REQUIRE_NON_BROWSER makes
                            // startActivity throw ActivityNotFoundException when only a browser
                            // could handle the link. That exception reaches the catch below, which
                            // shows the toast.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                it.flags = it.flags or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER
                            }
                            fragment.startActivity(it)
                        }
                    } catch (e: Exception) {
                        // A detached fragment has no context, so the toast is skipped.
                        val ctx = fragment.context ?: return Unit
                        Toast.makeText(
                            ctx,
                            ctx.getString(R.string.app_to_navigate_not_found),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                Unit
            }
            16 -> {
                // Case 16: payment sheet result. It acts only while the order state is YandexPay
                // with an order, and returns null otherwise. Cancelled or Failure cancels that
                // payment. Success opens card payment, like OnlinePayment in case 7.
                val p0 = p1 as YPayResult
                val orderState = fragment.checkoutViewModel.orderStateFlow.value
                val yandexPay = orderState as? OrderState.YandexPay ?: return null
                val order = yandexPay.order
                    ?: return null
                when (p0) {
                    is YPayResult.Cancelled, is YPayResult.Failure -> {
                        fragment.statusViewModel.cancelYandexPay(order)
                    }
                    is YPayResult.Success -> {
                        fragment.setTrackingEnabled(View.VISIBLE)
                        fragment.delegate.setSecondaryScreen(
                            ScreenProvider.BASKET_PAY_CARD(order)
                        )
                        fragment.toolbarHolder.pendingOrder = null
                    }
                }
                Unit
            }
            17 -> {
                val p0 = p1 as Boolean
                // Case 17: tracking is shown for true and hidden for false.
                fragment.setTrackingEnabled(if (p0) View.VISIBLE else View.GONE)
                Unit
            }
            18 -> {
                // Case 18: a restaurant found by the lookup in case 5, cast as non-null and stored
                // as the selected restaurant.
                val restaurant = p1 as RestaurantModel
                fragment.checkoutViewModel.selectedRestaurantState.value = restaurant
                Unit
            }
            19 -> {
                // Case 19: a payment method tapped by id. The previous title is read before the
                // list is rebuilt, so tracking gets both old and new titles. It is empty when
                // nothing was selected.
                val intValue = p1 as Int
                val itemId = intValue
                val fragment1 = fragment
                val previousTitle = fragment1.restaurants.firstOrNull { it.isSelected }?.title ?: ""
                val currentMethods = fragment1.restaurants
                fragment1.restaurants = currentMethods.map { method ->
                    AllowedPaymentMethodModel(
                        method.id,
                        method.title,
                        method.systemName,
                        method.image,
                        method.icon,
                        method.iconPosition,
                        method.button,
                        method.benefit
                    ).also { item ->
                        item.isSelected = itemId == method.id
                    }
                }
                // With an id that is not in the list, every method ends up unselected and only the
                // list is resubmitted. The benefit, the view model and tracking update only on a
                // match.
                val paymentMethod = fragment1.restaurants.firstOrNull { it.id == itemId }
                if (paymentMethod != null) {
                    fragment1.bindPaymentBenefit(paymentMethod.benefit)
                    fragment1.checkoutViewModel.changePaymentMethod(paymentMethod)
                    fragment1.cashbackViewModel.value.trackPaymentMethodChange(
                        paymentMethod.title,
                        previousTitle
                    )
                }
                fragment1.paymentAdapter.submitList(fragment1.restaurants)
                Unit
            }
            20 -> {
                // Case 20: an auto promo is tapped. hasSelectedCheckbox stays false only when the
                // id is not an auto promo, the auto list is empty, and the bonus, promo and
                // discount boxes are all unchecked. Only then is the promo selected.
                val promoId = p1 as Int
                val itemId = promoId
                val fragment1 = fragment
                var hasSelectedCheckbox = true
                val actions = fragment1.toolbarHolder.getAutoPromos()
                val clearPromo = PromoSelectionAction(fragment1, itemId, 1)
                val promoItem = actions.firstOrNull { it.id == itemId }
                // A tapped promo already in the auto list is being turned off, so its selection is
                // cleared and the cancel dialog opens with NONE.
                if (promoItem != null) {
                    clearPromo.invoke()
                    navigateTo(fragment1, DeliveryPaymentToCancelAutoPromoAction(CheckboxStatus.NONE, promoItem.title))
                } else {
                    hasSelectedCheckbox = false
                    // Each conflicting selection gets its own clear call and its own cancel dialog
                    // with CLEAR_SELECTION_LOCAL, so several dialogs can be requested in turn.
                    for (item in actions) {
                        hasSelectedCheckbox = true
                        clearPromo.invoke()
                        navigateTo(fragment1, DeliveryPaymentToCancelAutoPromoAction(CheckboxStatus.CLEAR_SELECTION_LOCAL, item.title))
                    }
                    if (fragment1.binding.bonusCheckbox.isChecked) {
                        hasSelectedCheckbox = true
                        clearPromo.invoke()
                        navigateTo(fragment1, DeliveryPaymentToCancelBonusFragmentAction(CheckboxStatus.CLEAR_SELECTION_LOCAL))
                    }
                    if (fragment1.binding.promoCheckbox.isChecked) {
                        hasSelectedCheckbox = true
                        clearPromo.invoke()
                        navigateTo(fragment1, DeliveryPaymentToCancelPromoFragmentAction(CheckboxStatus.CLEAR_SELECTION_LOCAL))
                    }
                    if (fragment1.binding.discountCheckbox.isChecked) {
                        hasSelectedCheckbox = true
                        clearPromo.invoke()
                        navigateTo(fragment1, DeliveryPaymentToCancelChecksumFragmentAction(CheckboxStatus.CLEAR_SELECTION_LOCAL))
                    }
                }
                if (!hasSelectedCheckbox) fragment1.toolbarHolder.selectAutoPromo(itemId)
                Unit
            }
            else -> {
                // Any other caseIndex: a banner id, possibly null, is passed under arg_banner_id
                // to an AutoPromoSuggestDialog shown on the child fragment manager.
                val bannerId = p1 as Int?
                val itemId = bannerId
                val fragment1 = fragment
                val fragmentManager = fragment1.childFragmentManager
                AutoPromoSuggestDialog().apply {
                    arguments = bundleOf("arg_banner_id" to itemId)
                }.show(fragmentManager, "AutoPromoSuggestDialog")
                Unit
            }
        }
    }
}
