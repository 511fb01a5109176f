/*
 * Shows the basket screen: the order item list, a separate row of additional products, the bonus
 * and persons controls and checkout. observeViewModel first restores any saved order into
 * BasketViewModel, then observes the user, the basket and its change and detail streams, and each
 * emission re-renders the list and the bonus button through the companion helpers. Button and
 * adapter callbacks mutate the basket through the view model or route through NavigationHelper,
 * with guests sent to authorization instead of changing delivery or bonuses.
 */
package com.dorsaza.tanuki.ui.basket

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.OrderState
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.getSumToDelivery
import com.dorsaza.tanuki.core.network.model.request.BasketRequest
import com.dorsaza.tanuki.core.network.model.request.OrderItemRequest
import com.dorsaza.tanuki.databinding.FragmentBasketBinding
import com.dorsaza.tanuki.ui.adapter.Actions
import com.dorsaza.tanuki.ui.view.CounterPersonsView
import com.dorsaza.tanuki.ui.view.CustomCloudHints
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import unnamed.AdditionalProductsAdapter
import unnamed.AppLog
import unnamed.BaseFragment
import unnamed.BasketAdapter
import unnamed.BasketViewModel
import unnamed.BrandRepositoryImpl
import unnamed.CityPreferences
import unnamed.CloudHintsHelper
import unnamed.LifecycleHelper
import unnamed.NavigationHelper
import unnamed.ProductDetailsViewModel
import unnamed.TrackingConfig
import unnamed.UserRepositoryImpl
import unnamed.UserViewModel
import unnamed.currencyCode
import unnamed.languageSupport
import unnamed.setupToolbar

/**
 * Companion helpers take the fragment explicitly and read its view models and bindings, so they
 * must run only while the view binding is valid.
 */
class BasketFragment : BaseFragment(R.layout.fragment_basket) {
    companion object {
        @JvmStatic
        private fun updateBasketList(fragment: BasketFragment, list: List<OrderItemModel>?) {
            // The basket is read once here, before withOrderItems or withMenu runs, and that
            // snapshot is what showAdditionalProducts later splits.
            val basket = fragment.basketViewModel.basket.value
            list?.let {
                fragment.basketViewModel.withOrderItems(list) {
                    showAdditionalProducts(fragment, basket)
                }
            } ?: fragment.basketViewModel.withMenu {
                showAdditionalProducts(fragment, basket)
            }
        }

        private fun updateBonusesView(fragment: BasketFragment) = with(fragment) {
            // Re-enabled on every call so a disabled state from an earlier render does not stick;
            // the branches below disable it again as needed.
            views.bonusesButton.setEnabled(true)
            val basket = basketViewModel.basket.value
            val user = userViewModel.user.value
            if (basket != null && user != null) {
                views.bonusesButton.setChecked(basket.pointsToUse > 0)
                views.bonusesButton.setTitle(getString(R.string.bonus_text))
                // A null point balance is treated as zero, which lands in the first branch.
                val points = user.points ?: 0

                // Order of checks matters: no points beats a basket below the minimum, e.g. points
                // 0 with 150 still short shows the no-bonuses text, not the minimum-amount text.
                when {
                    points <= 0 -> {
                        views.bonusesButton.setDesc(getString(R.string.no_bonuses_to_spend))
                        views.bonusesButton.setEnabled(false)
                    }

                    basket.getSumToDelivery() > 0.0 -> {
                        views.bonusesButton.setDesc(getString(R.string.no_bonuses_until_min_amount))
                        views.bonusesButton.setEnabled(false)
                    }

                    else -> {
                        // The button is disabled when the basket allows no points, yet the
                        // description below is still set.
                        if (basket.pointsMaxBasket <= 0)
                            views.bonusesButton.setEnabled(false)
                        val bonusesText =
                            resources.getQuantityString(R.plurals.bonuses, points)
                        // Wording changes once points are applied to the basket; both strings take
                        // the basket's maximum, the balance and the plural word.
                        val descText = if (basket.pointsToUse > 0)
                            getString(
                                R.string.bonuses_to_spend,
                                basket.pointsMaxBasket,
                                points,
                                bonusesText
                            )
                        else getString(
                            R.string.bonuses_available_to_spend,
                            basket.pointsMaxBasket,
                            points,
                            bonusesText
                        )
                        views.bonusesButton.setDesc(descText)
                    }
                }
            } else {
                // Without both a user and a basket there is nothing to compute, so a generic title
                // is shown and the description is cleared.
                views.bonusesButton.setTitle(getString(R.string.write_off_bonuses))
                views.bonusesButton.setDesc(null)
            }
        }

        // Additional products (sauces) are shown separately from the main basket list.
        @JvmStatic
        private fun showAdditionalProducts(fragment: BasketFragment, basket: BasketModel?) =
            with(fragment) {
                basket?.let {
                    // A null id list means no item counts as additional, so every item stays in
                    // the main list and no suggestions are made.
                    val additionalIds = it.additionalProductIds ?: listOf()
                    val orderItems = it.orderItems
                    // partition puts items whose id is not additional first; e.g. ids [5, 6] and
                    // items 1 and 5 give main list [1] and already ordered additionals [5].
                    val (otherOrderItems, additionalProducts) = orderItems.partition { orderItem ->
                        orderItem.id !in additionalIds
                    }
                    var additionalRecs: List<ProductModel> = emptyList()
                    // Suggestions are menu products with an additional id that are not already
                    // ordered; with the example above only product 6 is offered.
                    basketViewModel.withMenu { products ->
                        additionalRecs = products.filter { product ->
                            product.id in additionalIds &&
                                additionalProducts.none { orderItem -> orderItem.id == product.id }
                        }
                    }
                    basketAdapter.setItems(otherOrderItems)
                    // Receives whatever additionalRecs holds when this line runs, which is only
                    // filled in by the withMenu callback.
                    views.saucesView?.setData(additionalRecs)
                }
            }
    }

    private val views by viewBinding(FragmentBasketBinding::bind)
    private val basketViewModel by inject<BasketViewModel>()
    private val cloudHintsHelper by inject<CloudHintsHelper>()
    private val productDetailsViewModel by inject<ProductDetailsViewModel>()
    /**
     * Scoped to the activity through Koin's sharedViewModel, so the user state is the one other
     * fragments of that activity see.
     */
    private val userViewModel by sharedViewModel<UserViewModel>()
    private val navigationHelper by inject<NavigationHelper>()
    /**
     * Every row action from the list is routed to listenerForAdapter.
     */
    private val basketAdapter = BasketAdapter(::listenerForAdapter)
    private val additionalAdapter = AdditionalProductsAdapter(2)
    private val lifecycleHelper = LifecycleHelper()
    /**
     * Items from a restored order, which restoreOrder already put in the basket; handed to
     * withOrderItems once, on the first basket emission.
     */
    private var savedOrderItems: List<OrderItemModel>? = null
    /**
     * Ensures savedOrderItems are handed to withOrderItems at most once, however many times the
     * basket emits.
     */
    private var orderLoaded = false

    override fun setupViews(view: View) {
        with(views) {
            (userViewModel.getLanguage() ?: requireContext().languageSupport()).apply {
                restaurantsButton?.setVisibility(if (this == "ru") View.VISIBLE else View.GONE)
            }
            cloudHintsHelper.rootView = requireView()
            setupToolbar(
                this@BasketFragment,
                screenHeader,
                screenTitle,
                navigation = navigationViewModel(),
                onBack = { requireActivity().onBackPressed() }
            )
            clearBasketButton.setOnClickListener {
                basketViewModel.clearBasket()
            }
            checkoutButton.setOnClickListener {
                // Guests are sent to the auth flow instead of checking out.
                if (userViewModel.isAuthorized())
                    basketViewModel.checkout()
                else navigationHelper.authEvent()
            }
            aboutPointsButton.setOnClickListener {
                navigationHelper.aboutPoints()
            }
            (cloudHints.hintsView as CustomCloudHints).setOnCancelPersonsListener {
                (cloudHints.personsCounter as CounterPersonsView).setInitialState()
            }
            // Listeners are chosen once, at view setup, from the authorization state at that
            // moment.
            if (userViewModel.isAuthorized()) {
                bonusesButton.setOnCheckedListener { button ->
                    if (button.isChecked) {
                        // Checking the bonus switch does not apply points here; it opens the
                        // profile with the points alert.
                        navigationHelper.profileEvent(showPointsAlert = true)
                    }
                }
                deliveryButton.setOnCheckedListener { button ->
                    if (!button.isChecked) {
                        // Unchecking delivery is undone at once and opens address change, so for
                        // an authorized user the button stays checked.
                        button.isChecked = true
                        navigationHelper.basketToChangeAddress()
                    }
                }
            } else {
                deliveryButton.setOnCheckedListener { button ->
                    if (button.isChecked) {
                        // For guests both switches are forced back off and the auth flow opens
                        // instead.
                        button.isChecked = false
                        navigationHelper.authEvent()
                    }
                }
                bonusesButton.setOnCheckedListener { button ->
                    if (button.isChecked) {
                        button.isChecked = false
                        navigationHelper.authEvent()
                    }
                }
            }
            paymentMethodButton.setOnClickListener {
                navigationHelper.goToSelectPaymentMethod()
            }
            orderItemsList.adapter = basketAdapter
            additionalProductsList.adapter = additionalAdapter
            (cloudHints.personsCounter as CounterPersonsView).setPlusClickListener {
                // The basket object is changed in place, then passed to basketChanges and
                // updateBasket; persons must be non-null here.
                basketViewModel.basket.value?.let { basket ->
                    basket.persons = basket.persons!! + 1
                    basketViewModel.basketChanges.j(basket)
                    basketViewModel.updateBasket(basket)
                }
            }
            (cloudHints.personsCounter as CounterPersonsView).setMinusClickListener {
                basketViewModel.basket.value?.let { basket ->
                    if (basket.persons!! > 1) {
                        basket.persons = basket.persons!! - 1
                        basketViewModel.basketChanges.j(basket)
                        basketViewModel.updateBasket(basket)
                    }
                }
            }
            restaurantsButton.setOnClickListener {
                navigationHelper.goToRestaurants(isFromDetails = false)
            }
            saucesView?.setActionListener {
                basketViewModel.addAdditionalProduct(it)
            }
        }
    }

    override fun observeNavigation() {
        navigationViewModel().navigationEvent.observe(this) { launchNavigation(it) }
    }

    override fun observeViewModel() {
        // Runs before the observers are registered, so savedOrderItems is already set when the
        // first basket emission arrives.
        restoreOrder()
        with(basketViewModel) {
            userViewModel.user.observe(this@BasketFragment) {
                if (it == null) {
                    // A null user leaves the screen for the splash screen.
                    navigationHelper.navigateToSplash()
                } else {
                    (views.cloudHints.personsCounter as CounterPersonsView).setMinimum(it.coutPersons!!)
                    updateBonusesView(this@BasketFragment)
                }
            }
            basket.observe(this@BasketFragment) { basket ->
                basket?.let {
                    // Every non-null basket redraws the list and the bonus button.
                    updateBasketList(this@BasketFragment, it.orderItems)
                    updateBonusesView(this@BasketFragment)
                    savedOrderItems?.let { orderItems ->
                        if (!orderLoaded) {
                            // Set before withOrderItems runs so a nested emission cannot hand the
                            // restored items over a second time.
                            orderLoaded = true
                            withOrderItems(orderItems) {
                                showAdditionalProducts(this@BasketFragment, basket)
                            }
                        }
                    }
                } ?: run {
                    // A null basket sends the user to the restaurant list.
                    navigationHelper.goToRestaurants(isFromDetails = false)
                }
            }
            basketChanges.observe(this@BasketFragment) { basket ->
                if (views.bonusesButton.isChecked) {
                    basket?.let { (views.cloudHints.personsCounter as CounterPersonsView).setInitialState() }
                } else if (basket?.persons == null) basket?.persons = 0
                basket?.let {
                    (views.cloudHints.personsCounter as CounterPersonsView).setPersons(it.persons!!)
                    updateBonusesView(this@BasketFragment)
                }
            }
            basketDetails.observe(this@BasketFragment) { basket ->
                basket?.let {
                    showAdditionalProducts(this@BasketFragment, it)
                    updateBonusesView(this@BasketFragment)
                }
            }
        }
    }

    override fun trackGoToCart() {
        // Nothing is logged unless there is a basket, a current brand and
        // TrackingConfig.isEnabled.
        basketViewModel.basket.value?.let { basket ->
            basketViewModel.currentBrand()?.let { place ->
                val orderItems = basket.orderItems
                val analytics = basketViewModel.analytics
                if (TrackingConfig.isEnabled) {
                    // The five lists are parallel, one entry per order item, with null where the
                    // product or field is missing.
                    val productPriceList: List<Double?> =
                        orderItems.map { it.productModel?.price?.value }
                    val productCategoryList: List<String?> =
                        orderItems.map { it.productModel?.category?.title }
                    val productIdList: List<Int?> =
                        orderItems.map { it.productModel?.id }
                    val productAmountList: List<Int?> =
                        orderItems.map { it.amount }
                    val productNameList: List<String?> =
                        orderItems.map { it.productModel?.title }
                    // Currency comes from the first item only; an empty basket sends an empty
                    // string.
                    val currency = if (orderItems.isNotEmpty())
                        currencyCode(orderItems.first().productModel?.price?.currency)
                    else ""
                    AppsFlyerLib.getInstance().logEvent(
                        analytics.context,
                        "go_to_cart",
                        mapOf(
                            "af_param_restaurant" to place.title,
                            "af_price" to productPriceList,
                            "af_content_type" to productCategoryList,
                            "af_content_id" to productIdList,
                            "af_quantity" to productAmountList,
                            "af_param_name_product" to productNameList,
                            "af_currency" to currency
                        )
                    )
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(analytics.context)
                    val bundle = Bundle()
                    bundle.putString("param_restaurant", place.title)
                    // Firebase gets each list as its toString text, e.g. ids 3 and 7 become "[3,
                    // 7]".
                    bundle.putString("price", productPriceList.toString())
                    bundle.putString("item_category", productCategoryList.toString())
                    bundle.putString("item_id", productIdList.toString())
                    bundle.putString("quantity", productAmountList.toString())
                    bundle.putString("item_name", productNameList.toString())
                    bundle.putString("currency", currency)
                    firebaseAnalytics.logEvent("go_to_cart", bundle)
                    AppLog.log("go_to_cart / contentIds: $productNameList")
                }
            }
        }
    }

    // Restores a previously placed order into the basket and recalculates it.
    private fun restoreOrder() = with(basketViewModel) {
        // The restore is gated on savedOrder holding a value; with none, nothing below runs.
        savedOrder.value?.let { order ->
            basket.value?.let { basket ->
                order.orderItems?.let {
                    // The items go both into the current basket and into savedOrderItems for the
                    // one-time hand-off in the basket observer.
                    savedOrderItems = it
                    basket.orderItems = it.toMutableList()
                }
            }
            orderState.j(OrderState.None)
            order.city?.let {
                with(order.brand) {
                    // The order's city is copied onto its brand before the brand is saved as JSON
                    // under "brand".
                    this?.city = it
                }
            }
            order.brand?.let {
                (brandRepository as BrandRepositoryImpl).brandPreferences.putString("brand", Gson().toJson(it))
            }
            order.city?.id?.let {
                ((navigator as NavigationHelper).cityPreferences as CityPreferences).saveCityId(it)
            }
            basket.value?.let { basket ->
                basket.deliveryTypeId = order.deliveryType?.id!!
            }
            if (order.deliveryDate != null) {
                val calendar: Calendar = GregorianCalendar()
                // The date string must match "yyyy-MM-dd HH:mm:ss"; parse throws ParseException
                // otherwise.
                calendar.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("RU")).parse(order.deliveryDate!!)
                deliveryDate.j(calendar)
            }
            comment.j(order.comment)
            orderItems.clear()
            order.orderItems?.let { orderItems.addAll(it) }
            // The order's address sets location only when both coordinates are present.
            order.profileAddress?.let { address ->
                address.lat?.let { lat ->
                    address.lon?.let { lng ->
                        location = LatLng(lat, lng)
                        setAddress(address)
                    }
                }
            }
            (navigator as NavigationHelper).userAddress.currentAddress.value?.let { address ->
                if (location == null && address.lat != null && address.lon != null) {
                    location = LatLng(address.lat!!, address.lon!!)
                    setAddress(address)
                }
            }
            AppLog.log("order.restaurant: ${order.restaurant}")
            if (order.restaurant != null) {
                restaurant.j(order.restaurant!!)
            }
            // A basket request is sent only when the order has a brand, a payment method and
            // items.
            if (
                order.brand != null &&
                order.paymentMethod != null &&
                order.orderItems != null
            ) {
                val products = order.orderItems!!
                    .map {
                        OrderItemRequest(
                            id = it.id,
                            price = it.price.value,
                            amount = it.amount,
                            points = it.points,
                            isGift = it.isGift,
                            modifiers = it.modifiers
                        )
                    }.toMutableList()
                // The stored phone has "+" and spaces stripped, e.g. "+12 34" becomes "1234"; no
                // phone gives an empty string.
                val phone = (userRepository as UserRepositoryImpl).userPreferences.getPhone()
                    ?.replace("+", "")
                    ?.replace(" ", "") ?: ""
                val request = BasketRequest(
                    order.brand!!.id,
                    order.city?.id,
                    order.deliveryType!!.id,
                    order.paymentMethod!!.id,
                    "",
                    products,
                    phone,
                    0,
                    true,
                    1,
                    location?.latitude,
                    location?.longitude,
                    order.restaurant?.id
                )
                // Any pending send is cancelled and the new one waits 500 ms, so rapid repeated
                // restores send only the last request.
                basketJob?.cancel(null)
                basketJob = scope().launch {
                    delay(500L)
                    sendBasket(request)
                }
            }
            // Checkout is hidden and the loading view shown while the restored basket is sent.
            views.checkoutButton.visibility = View.GONE
            views.loadingView.visibility = View.VISIBLE
            basketViewModel.savedOrder.k(null)
        }
    }

    private fun listenerForAdapter(action: Actions) = with(basketViewModel) {
        when (action) {
            is Actions.DeleteAction -> {
                // Decrements only a positive amount: 1 becomes 0 and is still sent to
                // counterClicked, while 0 is ignored.
                action.item?.let { orderItem ->
                    if (0 < orderItem.amount) {
                        orderItem.amount--
                        counterClicked(orderItem)
                        logUpdateCartEvent()
                        resetOrderIfNeeded()
                    }
                }
            }

            is Actions.AddAction -> {
                action.item?.let { orderItem ->
                    if (!orderItem.isGift) {
                        orderItem.amount++
                        counterClicked(orderItem)
                        logUpdateCartEvent()
                        resetOrderIfNeeded()
                    }
                }
            }

            is Actions.RemoveAction -> {
                // Removing an item resets the order state as amount changes do.
                action.item?.let {
                    removeOrderItem(it)
                    resetOrderIfNeeded()
                }
            }

            is Actions.AddDecorOption -> {
                addDecorationOption()
            }

            is Actions.AddCutleryOption -> {
                addCutleryOption()
            }

            is Actions.ModifierSelected -> {
                // The modifier is applied first and the item refreshed after, so the row shows the
                // new selection.
                selectModifyOption(action.item, action.modifierModel, action.modifierItemModel)
                updateItem(action.item)
            }

            is Actions.ModifierUnSelected -> {
                unselectModifyOption(action.item, action.modifierModel, action.modifierItemModel)
                updateItem(action.item)
            }

            is Actions.IsSingleName -> {
                action.item?.let {
                    it.isSingleName = action.isSingleName
                }
            }
            is Actions.GoToAddressChoice -> {
                navigationHelper.basketToChangeAddress(action.isAfterFails)
            }
        }
        // Returns Unit so the function fits the adapter's callback type whatever the when branches
        // yield.
        Unit
    }

    private fun onProductClick(product: ProductModel?) {
        product?.let {
            productDetailsViewModel.selectProduct(it)
            // Stop-listed products open the not-available screen; others open product details,
            // after the product is selected in both cases.
            if (it.isInStopList) {
                navigationViewModel().navigate(ScreenProvider.BASKET_NOT_AVAILABLE_PRODUCT())
            } else navigationViewModel().navigate(ScreenProvider.BASKET_PRODUCT())
        }
    }
}
