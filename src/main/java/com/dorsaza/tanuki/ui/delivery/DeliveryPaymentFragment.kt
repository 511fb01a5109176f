/*
 * Drives the delivery-and-payment step of checkout: it binds the layout, attaches click and
 * checked listeners to its buttons, and observes LiveData from the basket, user, brand, geo,
 * order-option and status view models, plus a payment-state flow, so each change can re-run the
 * update methods here. Those methods read the current basket from the checkout view model's
 * basketModel and rewrite view state: the delivery time text, which of courier or pickup is
 * enabled, the pickup recommendation, the bonus and promo rows and the payment benefit banner.
 * submitOrder records analytics, then saves the entered details for whichever delivery button is
 * activated.
 */
package com.dorsaza.tanuki.ui.delivery

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AllowedPaymentMethodModelBenefit
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.BrandDeliveryStatus
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.CheckboxStatus
import com.dorsaza.tanuki.core.model.DeliveryType
import com.dorsaza.tanuki.core.model.GeoRestaurantsModel
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.core.model.deliveryIntervalTime
import com.dorsaza.tanuki.core.model.getDeliveryPeriodTime
import com.dorsaza.tanuki.core.model.getDeliveryTypes
import com.dorsaza.tanuki.core.model.getActualSum
import com.dorsaza.tanuki.core.model.getNearestRestaurant
import com.dorsaza.tanuki.core.model.sumToDelivery
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestOrder
import com.useinsider.insider.Insider

import java.util.Calendar

import unnamed.AmplitudeLogger
import unnamed.BaseFragment
import unnamed.BasketMenuViewModel
import unnamed.BasketRepository
import unnamed.BenefitTooltipDirection
import unnamed.BottomBarController
import unnamed.BrandViewModel
import unnamed.CashbackViewModel
import unnamed.CheckedCallbacks
import unnamed.CommonCallbacks
import unnamed.ContextEventCollector
import unnamed.ContextEventSource
import unnamed.DeliveryDates
import unnamed.DeliveryPaymentActions
import unnamed.DeliveryPaymentClickListener
import unnamed.DeliveryPaymentDependencies
import unnamed.DeliveryPaymentEventObserver
import unnamed.DeliveryPaymentHandlers
import unnamed.DialogHost
import unnamed.EventReporter
import unnamed.FlowOperators
import unnamed.FragmentDeliveryPaymentBinding
import unnamed.FragmentNavigation
import unnamed.GeoViewModel
import unnamed.LifecycleFlows
import unnamed.LifecycleScopes
import unnamed.MetricsLogger
import unnamed.NavAction
import unnamed.ObserverAdapter
import unnamed.OnEachFlow
import unnamed.OrderOptionsViewModel
import unnamed.PaymentMethodsAdapter
import unnamed.PaymentStateCollector
import unnamed.PaymentViewModel
import unnamed.RecommendationChoiceListener
import unnamed.ScopedDependency
import unnamed.ScrollStateHolder
import unnamed.SelectionCallbacks
import unnamed.StatusViewModel
import unnamed.ToggleCallbacks
import unnamed.ToolbarBenefit
import unnamed.ToolbarHolder
import unnamed.UserViewModel
import unnamed.ViewBindingDelegates
import unnamed.ViewDisposalStrategy
import unnamed.hostViewModel
import unnamed.paymentState

/**
 * Each view model is resolved on first use through the lazies below, while listeners and observers
 * are attached in the base-class hooks onViewBound, onDataReady, observeEvents, observeProgress
 * and observeNavigation.
 */
class DeliveryPaymentFragment : BaseFragment(R.layout.fragment_delivery_payment) {

    /**
     * Every update method in this class writes through this binding, so they only make sense while
     * the fragment has a view.
     */
    val views: FragmentDeliveryPaymentBinding by ViewBindingDelegates.viewBinding(this, FragmentDeliveryPaymentBinding::bind)

    var pendingState: Int = 0
    var isUpdating = false
    /**
     * Cleared by setupRecommendation after its first report; nothing in this class sets it back to
     * true.
     */
    var shouldTrackRecommendation = true

    /**
     * SYNCHRONIZED means the first access creates the instance once even if several threads race;
     * each lazy passes a different selector to the same dependency factory.
     */
    private val cartViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DeliveryPaymentDependencies(this, 0))
    private val paymentViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DeliveryPaymentDependencies(this, 1))
    private val checkoutViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DeliveryPaymentDependencies(this, 2))
    private val brandViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DeliveryPaymentDependencies(this, 3))
    private val toolbarHolderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DeliveryPaymentDependencies(this, 4))
    private val orderOptionsViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DeliveryPaymentDependencies(this, 5))
    private val geoViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DeliveryPaymentDependencies(this, 6))
    private val statusViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DeliveryPaymentDependencies(this, 7))
    private val cashbackViewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DeliveryPaymentDependencies(this, 8))
    /**
     * NONE does no locking, so the first read must happen on a single thread; the reads shown are
     * in onDataReady and updateBonusesRow.
     */
    private val userViewModelLazy = lazy(
        LazyThreadSafetyMode.NONE,
        ScopedDependency(this, 22, DeliveryPaymentDependencies(this, 9))
    )

    /**
     * Reading .value here resolves the dialog host while the fragment is being constructed, unlike
     * the getters below, which resolve on first use.
     */
    val dialogHost: DialogHost = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ScopedDependency(this, 21, DeliveryPaymentActions(this, 2))
    ).value as DialogHost

    var restaurants: List<GeoRestaurantsModel> = emptyList()
    val paymentAdapter = PaymentMethodsAdapter(DeliveryPaymentHandlers(this, 19))
    val yandexPayHost = com.yandex.pay.YandexPaySheet(DeliveryPaymentHandlers(this, 16))
    /**
     * One listener instance is shared by selectorInput, selectorIcon and selectorLayout, so a tap
     * on any of the three does the same thing.
     */
    val clickListener = DeliveryPaymentClickListener(this, 11)

    /**
     * Each getter casts the lazy value on every access; a value of another type fails with
     * ClassCastException at the first read.
     */
    val toolbarHolder: ToolbarHolder
        get() = toolbarHolderLazy.value as ToolbarHolder

    val paymentViewModel: PaymentViewModel
        get() = paymentViewModelLazy.value as PaymentViewModel

    val checkoutViewModel: BasketMenuViewModel
        get() = checkoutViewModelLazy.value as BasketMenuViewModel

    val orderOptionsViewModel: OrderOptionsViewModel
        get() = orderOptionsViewModelLazy.value as OrderOptionsViewModel

    val statusViewModel: StatusViewModel
        get() = statusViewModelLazy.value as StatusViewModel

    val geoViewModel: GeoViewModel
        get() = geoViewModelLazy.value as GeoViewModel

    /**
     * Returns the latest value posted to basketModel, or null before the first one; callers read
     * it afresh so they see the newest basket.
     */
    fun getBasket(): BasketModel? {
        return checkoutViewModel.basketModel.getValue() as BasketModel?
    }

    /**
     * Builds text of the form "<day or as soon as possible>, <period>". If deliveryInterval is 60
     * and it is 23:30, deliveryAt lands on the next day, so the formatted day replaces the
     * default. At 10:00 with 30 minutes, the day is unchanged and the default text stays.
     */
    fun updateDeliveryTimeText() {
        val deliveryPeriodTime = getBasket()?.getDeliveryPeriodTime()
        val deliveryIntervalTime = getBasket()?.deliveryIntervalTime
        val deliveryInterval = getBasket()?.deliveryInterval
        var timeText = getString(R.string.as_soon_as_possible)
        // A null, zero or negative interval skips the date logic and keeps the default text.
        if (deliveryInterval != null && deliveryInterval > 0) {
            val deliveryAt = Calendar.getInstance()
            deliveryAt.add(Calendar.MINUTE, deliveryInterval)
            // Day of year alone would miss a new year: on 31 December plus 120 minutes the day of
            // year drops to 1, but the year check still catches it.
            val dayOfYear = deliveryAt.get(Calendar.DAY_OF_YEAR)
            val today = Calendar.getInstance()
            // The delivery falls on a later day: show that day instead of "as soon as possible"
            if (deliveryAt.get(Calendar.YEAR) > today.get(Calendar.YEAR) ||
                dayOfYear > today.get(Calendar.DAY_OF_YEAR)
            ) {
                // A null day text keeps the default, so a formatting failure still shows a usable
                // label.
                val dayText = DeliveryDates.formatDay(deliveryAt, requireContext())
                if (dayText != null) {
                    timeText = dayText
                }
            }
        }
        var period: String? = null
        // The period pair wins over the interval string; its first and second values are joined by
        // an en dash. With neither, no comma is appended.
        if (deliveryPeriodTime != null) {
            period = "${deliveryPeriodTime.first}\u2013${deliveryPeriodTime.second}"
        } else if (deliveryIntervalTime != null) {
            period = deliveryIntervalTime
        }
        val builder = StringBuilder(timeText)
        if (period != null) {
            builder.append(", $period")
        }
        // deliveryTime is an editable field made non-focusable in onViewBound, so its text is set
        // as an Editable.
        views.deliveryTime.text = Editable.Factory.getInstance().newEditable(builder.toString())
    }

    /**
     * The defaults read the current basket and brand, so callers may omit them or pass fresher
     * values. The brand status decides which buttons are enabled. The basket's current type then
     * decides whether the create-order layout or the tooltip shows. For example, brand DELIVERY
     * with a BY_SELF basket hides create-order and shows the tooltip saying pickup is unavailable.
     * A null brand or any other status leaves every view unchanged.
     */
    fun updateDeliveryOptions(
        basket: BasketModel? = getBasket(),
        brand: BrandModel? = (brandViewModelLazy.value as BrandViewModel).brand.getValue() as BrandModel?
    ) {
        val deliveryTypes = basket.getDeliveryTypes()
        when (brand?.brandDeliveryStatus) {
            BrandDeliveryStatus.NOT_AVAILABLE_FOR_DELIVERY_AND_SELF -> {
                views.deliveryButton.isEnabled = false
                views.selfButton.isEnabled = false
                views.layoutCreateOrder.visibility = View.GONE
                views.deliveryTooltip.visibility = View.VISIBLE
                // context?.getString yields null when the fragment is detached, so the tooltip may
                // receive null text.
                views.deliveryTooltip.setText(context?.getString(R.string.tooltip_not_available_any_way))
            }
            BrandDeliveryStatus.DELIVERY -> {
                views.deliveryButton.isEnabled = true
                views.selfButton.isEnabled = false
                views.layoutCreateOrder.visibility =
                    if (deliveryTypes == DeliveryType.BY_COURIER) View.VISIBLE else View.GONE
                views.deliveryTooltip.visibility =
                    if (deliveryTypes != DeliveryType.BY_COURIER) View.VISIBLE else View.GONE
                views.deliveryTooltip.setText(context?.getString(R.string.tooltip_not_available_way_of_self))
            }
            BrandDeliveryStatus.SELF -> {
                views.deliveryButton.isEnabled = false
                views.selfButton.isEnabled = true
                views.layoutCreateOrder.visibility =
                    if (deliveryTypes == DeliveryType.BY_SELF) View.VISIBLE else View.GONE
                views.deliveryTooltip.visibility =
                    if (deliveryTypes != DeliveryType.BY_SELF) View.VISIBLE else View.GONE
                views.deliveryTooltip.setText(context?.getString(R.string.tooltip_not_available_way_of_delivery))
            }
            BrandDeliveryStatus.DELIVERY_AND_SELF -> {
                views.deliveryButton.isEnabled = true
                views.selfButton.isEnabled = true
                views.layoutCreateOrder.visibility = View.VISIBLE
                // With both ways available, the tooltip is hidden but its old text is left in
                // place.
                views.deliveryTooltip.visibility = View.GONE
            }
            else -> Unit
        }
    }

    /**
     * Hiding the hint first means every path that does not find a nearest restaurant ends with it
     * hidden. The recommendation applies only when the basket is set for courier delivery and the
     * restaurant list has arrived.
     */
    @Suppress("UNCHECKED_CAST")
    fun setupRecommendation(
        address: UserAddressModel? = checkoutViewModel.userAddress.getValue() as UserAddressModel?,
        restaurantList: List<GeoRestaurantsModel>? = geoViewModel.restaurantList.getValue() as List<GeoRestaurantsModel>?,
        basket: BasketModel? = getBasket()
    ) {
        views.deliveryHintCloud.visibility = View.GONE
        if (basket.getDeliveryTypes() == DeliveryType.BY_COURIER && restaurantList != null) {
            // Latitude, longitude and brand id may each be null when the address or basket is
            // missing; getNearestRestaurant receives them as they are.
            val nearestRestaurant = restaurantList.getNearestRestaurant(
                address?.lat, address?.lon, basket?.brandId
            )
            if (nearestRestaurant != null) {
                val hintCloud = views.deliveryHintCloud
                hintCloud.visibility = View.VISIBLE
                // The recommendation view is reported only once per screen
                if (shouldTrackRecommendation) {
                    shouldTrackRecommendation = false
                    AmplitudeLogger.trackEvent(AmplitudeEvents.RECOMMEND_SELF_DELIVERY_VIEW.event)
                    (cashbackViewModelLazy.value as CashbackViewModel).trackRecommendSelfDeliveryView(
                        nearestRestaurant.id, nearestRestaurant.distanceToPoint, nearestRestaurant.title
                    )
                }
                hintCloud.setHeaderDiscount(nearestRestaurant.discount)
                hintCloud.setContentText(nearestRestaurant)
                hintCloud.setDeliveryTime(nearestRestaurant.workingTime, nearestRestaurant.distanceToPoint)
                // The listener captures this call's basket and restaurant, so it stays on those
                // values until setupRecommendation runs again.
                hintCloud.setChoseClickListener(RecommendationChoiceListener(basket, this, nearestRestaurant, 4))
            }
        }
    }

    /**
     * Returns true only when a toolbar benefit exists. Its title and the given status then open
     * the benefit tooltip. An empty benefit list returns false and navigates nowhere. Passed as
     * onBenefitClick to the pickup card.
     */
    fun handleCheckboxStatus(status: CheckboxStatus): Boolean {
        val backgroundBenefit = toolbarHolder.toolbarBenefits()
            .firstOrNull() as ToolbarBenefit?

        return backgroundBenefit?.let {
            FragmentNavigation.navigate(this, BenefitTooltipDirection(status, it.title))
            true
        } ?: false

    }

    /**
     * Pickup is always allowed. For any other type, any positive sumToDelivery opens the
     * not-enough-money dialog and returns false; a sumToDelivery of 150.0 blocks, while 0.0 or a
     * null basket passes.
     */
    fun isDeliveryAllowed(): Boolean {
        val basket = getBasket()
        if (basket.getDeliveryTypes() == DeliveryType.BY_SELF) return true

        val minSum = basket?.sumToDelivery ?: 0.0
        if (minSum > 0.0) {
            FragmentNavigation.navigate(
                this,
                NavAction(R.id.action_deliveryPaymentFragment_to_notEnoughMoneyDeliveryDialog)
            )
            return false
        }

        return true
    }

    /**
     * Analytics fire first and saving comes after. Without a basket, the order-start events are
     * skipped but the details are still saved.
     */
    fun submitOrder() {
        val basket = getBasket()

        basket?.let {
            val event = Insider.Instance.tagEvent("order_start")
            event.addParameterWithDouble("total_price", it.getActualSum)
            event.build()
            MetricsLogger.log("orderStart", it.getActualSum.toString())
        }

        // Blank or non-numeric input such as "12a" parses to null, which skips both cashback
        // events; the same parse below then saves null as usedCashback.
        val usedCashback = views.cashbackInput.text.toString().toIntOrNull()
        usedCashback?.let {
            EventReporter.sendEvent(
                AmplitudeLogger.getAmplitudeClient(),
                AmplitudeEvents.CASHBACK_AMOUNT.event,
                AmplitudeRequestOrder(null, null, null, null, null, null, null, null, null, it)
            )
            (cashbackViewModelLazy.value as CashbackViewModel).trackCashbackAmount(it)
        }

        // The activated state, not the enabled state, picks the branch; if both or neither button
        // is activated, nothing is saved.
        val isDelivery = views.deliveryButton.isActivated
        val isSelf = views.selfButton.isActivated

        // The order details are saved for the chosen delivery type only
        if (isDelivery && !isSelf) {
            checkoutViewModel.saveCourierDetails(
                apartments = views.apartmentsInput.text.toString(),
                entrance = views.entranceInput.text.toString(),
                floor = views.floorInput.text.toString(),
                intercom = views.intercomInput.text.toString(),
                comment = views.commentInput.text.toString(),
                usedCashback = views.cashbackInput.text.toString().toIntOrNull()
            )
        } else if (isSelf && !isDelivery) {
            checkoutViewModel.saveSelfPickupDetails(
                comment = views.commentInput.text.toString(),
                usedCashback = views.cashbackInput.text.toString().toIntOrNull()
            )
        }
    }

    /**
     * Visibility is set before the null check so a null benefit hides the banner and leaves its
     * old text and color.
     */
    fun showPaymentBenefit(benefit: AllowedPaymentMethodModelBenefit?) {
        views.tvPaymentAdditionalInfo.visibility = if (benefit != null) View.VISIBLE else View.GONE
        if (benefit == null) {
            return
        }
        // The benefit text is parsed as HTML in compact mode, so markup in it is rendered rather
        // than shown.
        views.tvPaymentAdditionalInfo.text = Html.fromHtml(benefit.text, Html.FROM_HTML_MODE_COMPACT)
        val backgroundColor = benefit.backgroundColor
        // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on a string it cannot read; a null color falls back to
        // accentGreen.
        val color = if (backgroundColor != null) Color.parseColor(backgroundColor)
        else resources.getColor(R.color.accentGreen)
        (views.tvPaymentAdditionalInfo.background as GradientDrawable).setColor(color)
    }

    /**
     * State 0 shows the bottom bar and marks scrolling idle; any other state hides the bar and
     * marks it busy.
     */
    fun onScrollStateChanged(state: Int) {
        if (state == 0) {
            BottomBarController.setBottomBarHidden(this, false)
            ScrollStateHolder.setIdle(true)
        } else {
            BottomBarController.setBottomBarHidden(this, true)
            ScrollStateHolder.setIdle(false)
        }
    }

    /**
     * When the selected discount types include 1, the promo button becomes the only checked one of
     * the three. Its text becomes the promo label plus the bold code. Otherwise only the promo
     * button is unchecked and gets the plain label back.
     */
    fun updatePromoText(code: String) {
        if (checkoutViewModel.selectedDiscountTypes().contains(1)) {
            views.promoButton.checked = true
            views.discountButton.checked = false
            views.bonusButton.checked = false
            val promoText = getString(R.string.promo_text)
            val builder = SpannableStringBuilder(promoText)
            builder.append(" $code")
            // The span starts at promoText.length, so it bolds the space and the code: with code
            // ABC, " ABC" is bold and the label is not.
            builder.setSpan(StyleSpan(Typeface.BOLD), promoText.length, builder.length, 0)
            views.promoButton.title = ""
            views.promoButton.binding.textView.append(builder)
        } else {
            views.promoButton.title = getString(R.string.promo_text)
            views.promoButton.checked = false
        }
    }

    /**
     * Enabled is reset to true first, so each call starts enabled and only the checks below
     * disable it. A missing basket or user shows the generic title, clears the description and
     * leaves the row enabled.
     */
    fun updateBonusesRow() {
        views.bonusButton.isEnabled = true
        val basket = checkoutViewModel.basketModel.getValue() as BasketModel?
        val user = (userViewModelLazy.value as UserViewModel).userState.getValue() as UserModel?
        if (basket != null && user != null) {
            views.bonusButton.title = getString(R.string.bonus_text)
            // the box follows the bonuses that the basket spends, as the basket screen's does
            views.bonusButton.checked = basket.pointsToUse > 0
            // The checks run in order: no points, then basket below its minimum, and each returns
            // early with its own message. A pointsMaxBasket of zero or less disables the row, yet
            // still falls through to write the normal description.
            val points = user.points ?: 0
            if (points <= 0) {
                views.bonusButton.desc = getString(R.string.no_bonuses_to_spend)
                views.bonusButton.isEnabled = false
                return
            }
            if (basket.sumToDelivery > 0.0) {
                views.bonusButton.desc = getString(R.string.no_bonuses_until_min_amount)
                views.bonusButton.isEnabled = false
                return
            }
            if (basket.pointsMaxBasket <= 0) {
                views.bonusButton.isEnabled = false
            }
            // With 500 points, pointsMaxBasket 200 and pointsToUse 0, the description uses
            // bonuses_available_to_spend with 200, 500 and the plural form chosen for 500.
            val quantityString = resources.getQuantityString(R.plurals.bonuses, points)
            val descRes = if (basket.pointsToUse!! > 0) R.string.bonuses_to_spend
            else R.string.bonuses_available_to_spend
            views.bonusButton.desc = getString(descRes, basket.pointsMaxBasket, points, quantityString)
            return
        }
        views.bonusButton.title = getString(R.string.write_off_bonuses)
        views.bonusButton.desc = null
    }

    /**
     * Most observers are bound to the fragment's own lifecycle, while paymentBenefit and
     * orderCreated are bound to the view's lifecycle and stop when the view is destroyed.
     * basketUpdates uses observeForever, which is bound to no lifecycle, and nothing in this class
     * removes that observer.
     */
    override fun onDataReady() {
        (checkoutViewModel.repository as BasketRepository).basketUpdates
            .observeForever(ObserverAdapter(16, CommonCallbacks(14)))
        checkoutViewModel.userAddress.observe(this, ObserverAdapter(16, DeliveryPaymentHandlers(this, 3)))
        checkoutViewModel.addressEvents.observe(this, DeliveryPaymentEventObserver(this, 0))
        checkoutViewModel.billConfig.observe(this, ObserverAdapter(16, DeliveryPaymentHandlers(this, 4)))
        checkoutViewModel.basketModel.observe(this, ObserverAdapter(16, DeliveryPaymentHandlers(this, 5)))
        checkoutViewModel.selectedPayment.observe(this, ObserverAdapter(16, DeliveryPaymentHandlers(this, 6)))
        checkoutViewModel.paymentBenefit.observe(
            viewLifecycleOwner, ObserverAdapter(16, DeliveryPaymentHandlers(this, 7))
        )
        (userViewModelLazy.value as UserViewModel).userState
            .observe(this, ObserverAdapter(16, DeliveryPaymentHandlers(this, 8)))
        orderOptionsViewModel.options.observe(this, ObserverAdapter(16, DeliveryPaymentHandlers(this, 9)))
        orderOptionsViewModel.selectedOption.observe(this, ObserverAdapter(16, DeliveryPaymentHandlers(this, 10)))
        (brandViewModelLazy.value as BrandViewModel).brand
            .observe(this, ObserverAdapter(16, DeliveryPaymentHandlers(this, 0)))
        geoViewModel.restaurantList.observe(this, ObserverAdapter(16, DeliveryPaymentHandlers(this, 1)))
        checkoutViewModel.orderCreated.observe(viewLifecycleOwner, ObserverAdapter(16, DeliveryPaymentHandlers(this, 2)))

        // The payment-state flow is tied to the fragment's lifecycle and launched in the
        // fragment's scope, so its collector runs for the fragment rather than the view.
        val paymentStates = LifecycleFlows.withLifecycle(paymentViewModel.paymentState, lifecycle)
        FlowOperators.launch(
            OnEachFlow(paymentStates, PaymentStateCollector(this, null)),
            LifecycleScopes.of(this)
        )
    }

    override fun onResume() {
        super.onResume()
        // Options are refreshed on every return to the foreground, not only on first display.
        orderOptionsViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is set once per view; paymentAdapter itself lives as long as the fragment,
        // so a recreated view reuses it.
        views.paymentMethodsList.adapter = paymentAdapter
        views.contentComposeView.apply {
            setViewCompositionStrategy(ViewDisposalStrategy.INSTANCE)
            setContent {
                DeliveryPaymentScreen(viewModel = checkoutViewModel)
            }
        }

        // Context events are collected in the view's lifecycle scope, so collection ends when the
        // view is destroyed.
        val contextEvents = FlowOperators.create(ContextEventSource(requireContext(), null))
        FlowOperators.launch(
            OnEachFlow(contextEvents, ContextEventCollector(this, null)),
            LifecycleScopes.of(viewLifecycleOwner)
        )
    }

    override fun observeEvents() {
        checkoutViewModel.errorEvents.observe(this, DeliveryPaymentEventObserver(this, 1))
    }

    override fun onViewBound(view: View) {
        // The toolbar is bound to the whole fragment view rather than the view argument.
        toolbarHolder.bindView(requireView())
        views.backButton.setOnClickListener(DeliveryPaymentClickListener(this, 0))
        views.deliveryTooltip.setOnClickListener(DeliveryPaymentClickListener(this, 1))
        FragmentNavigation.addBackPressedHandler(this, DeliveryPaymentActions(this, 0))

        views.deliveryButton.setText(getString(R.string.delivery))
        views.selfButton.setText(getString(R.string.self))
        views.selfButton.setDescription(getString(R.string.with_discount))

        views.deliveryButton.setOnClickListener(DeliveryPaymentClickListener(this, 7))
        views.selfButton.setOnClickListener(DeliveryPaymentClickListener(this, 9))

        // A non-focusable field delivers its first tap as a click instead of taking focus and
        // raising the keyboard, so the address picker opens at once.
        views.addressInput.isFocusable = false
        views.addressInput.setOnClickListener(DeliveryPaymentClickListener(this, 2))
        views.deliveryTime.isFocusable = false
        views.selectorInput.isFocusable = false
        views.selectorInput.setOnClickListener(clickListener)

        views.selectorIcon.setOnClickListener(clickListener)
        views.selectorLayout.setOnClickListener(clickListener)

        views.discountButton.setOnCheckedListener(CheckedCallbacks(this, 24))
        views.promoButton.setOnCheckedListener(ToggleCallbacks(this, 28))
        views.bonusButton.setOnCheckedListener(SelectionCallbacks(this, 29))

        views.infoButton.setOnClickListener(DeliveryPaymentClickListener(this, 10))

        views.pickupComposeView.setContent {
            // The pickup card reports benefit taps to handleCheckboxStatus, whose Boolean result
            // tells whether a tooltip was opened.
            BackgroundPickupCard(onBenefitClick = ::handleCheckboxStatus)
        }
    }

    /**
     * Progress comes from two separate loading sources, one from the checkout view model and one
     * from the status view model.
     */
    override fun observeProgress() {
        checkoutViewModel.loading.observe(this, ObserverAdapter(16, DeliveryPaymentHandlers(this, 11)))
        statusViewModel.loading.observe(this, ObserverAdapter(16, DeliveryPaymentHandlers(this, 12)))
    }

    override fun observeNavigation() {
        // The host's secondaryScreen is observed with the view lifecycle, so updates stop arriving
        // once the view is gone.
        hostViewModel().secondaryScreen.observe(viewLifecycleOwner, ObserverAdapter(16, DeliveryPaymentHandlers(this, 13)))
    }

    /**
     * reloadData is called before resetState.
     */
    override fun onRetry() {
        reloadData()
        resetState()
    }
}
