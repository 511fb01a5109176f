/*
 * Shows the shopping basket and keeps its screen in step with the basket, profile, promo and
 * restaurant state held by injected view models. Most changes funnel into renderBasket: observers
 * set in onFirstLayout, the effect flow, refresh events and lookup callbacks. renderBasket redraws
 * totals, discounts, persons, delivery, promo and bonus rows, and hands lines to the adapter
 * through updateAdditionalItems. An order waiting in menuState is copied into the basket by
 * applyOrderToBasket, which then clears it so it is applied once. Clicks forward line, person,
 * promo and bonus changes to BasketMenuViewModel, and a flow of product ids with promo counts left
 * reaches the adapter.
 */
package com.dorsaza.tanuki.feature.basket.presentation

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.DeliveryConstants
import com.dorsaza.tanuki.core.model.OrderItemModel
import com.dorsaza.tanuki.core.model.OrderState
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.getActualSum
import com.dorsaza.tanuki.core.model.isTanuki
import com.dorsaza.tanuki.core.model.sumToDelivery
import com.dorsaza.tanuki.core.model.valueWithCurrency
import com.dorsaza.tanuki.ui.adapter.Actions
import com.dorsaza.tanuki.ui.view.CounterPersonsView
import com.dorsaza.tanuki.ui.view.CustomCloudHints
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import timber.log.Timber
import unnamed.AbstractState
import unnamed.findBackHandler
import unnamed.mainNavController
import unnamed.ActionsHelper
import unnamed.BaseLifecycleFragment
import unnamed.BasketAdapter
import unnamed.BasketMenuViewModel
import unnamed.FragmentBasketBinding
import unnamed.FragmentNavigation
import unnamed.LocationPriority
import unnamed.NavigationDirector
import unnamed.ProductViewModel
import unnamed.ProfileViewModel
import unnamed.RecommendationsLoader
import unnamed.RestaurantViewModel
import unnamed.StateHolder
import unnamed.currencySymbol
import unnamed.handle
import unnamed.isNotNullOrEmpty
import unnamed.roundPoints
import unnamed.setTextOrGone
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Screen hosted by BaseLifecycleFragment, whose hooks onViewBound, onFirstLayout, onInitData and
 * onRefresh set listeners, observers and analytics; rendering is driven entirely from the view
 * models' current values, not from arguments.
 */
class BasketFragment :
    BaseLifecycleFragment(R.layout.fragment_basket) {

    private val views: FragmentBasketBinding by viewBinding(FragmentBasketBinding::bind)
    private val viewModel: BasketMenuViewModel by inject()
    private val deliveryAvailability: RestaurantViewModel by inject()
    private val actionsHelper: ActionsHelper by inject()
    private val productActions: ProductViewModel by inject()

    private val profileViewModel: ProfileViewModel by koinViewModel()
    private val stateHolder: StateHolder by inject()

    /**
     * Ids of basket products whose promo tag still reports a positive count left; the adapter
     * receives this flow, and updatePromoCountdown adds and removes ids.
     */
    private val promoIds = MutableStateFlow(emptySet<Int>())
    /**
     * At most one pending update Job per product id, so a newer count for the same product cancels
     * the older update before it can change promoIds.
     */
    private val promoJobs = ConcurrentHashMap<Int, Job>()

    /**
     * Adapter events come back through listenerForAdapter; the same promoIds flow is shared with
     * it.
     */
    private val basketAdapter = BasketAdapter(
        this::listenerForAdapter,
        promoIds
    )

    /**
     * Guards renderBasket so it calls applyOrderToBasket only on its first run in this fragment
     * instance.
     */
    private var orderSyncDone = false
    /**
     * Lines of the last applied order, kept so renderBasket can give lines that lack a
     * productModel the product of the order line with the same id.
     */
    private var additionalOrderItems: List<OrderItemModel>? = null

    private val recommendationProvider: RecommendationsLoader by inject()

    /**
     * Selects the product first so the product screen opened next finds it; a product in the stop
     * list opens the not-available variant, and null does nothing.
     */
    private fun openProductScreen(
        model: ProductModel?
    ) {
        model ?: return
        productActions.selectProduct(model)
        if (model.isInStopList) delegate.openScreen(ScreenProvider.BASKET_NOT_AVAILABLE_PRODUCT())
        else delegate.openScreen(ScreenProvider.BASKET_PRODUCT())
    }

    /**
     * Marks or unmarks a product in promoIds from its promo tag and the line amount; products
     * without a tag are ignored. Example: if getHowManyLeft(3) returns 2 the id is added, if it
     * returns 0 or less the id is removed, each time after cancelling the product's previous Job.
     */
    private fun updatePromoCountdown(product: ProductModel?, count: Int) {
        product ?: return
        val promoTag = product.promoTag ?: return

        val howMuchCounterLeft = promoTag.getHowManyLeft(count)

        if (howMuchCounterLeft > 0) {
            val id = product.id
            promoJobs[id]?.cancel()
            promoJobs[id] = lifecycleScope.launch { promoIds.update { it + id } }
        } else {
            val id = product.id
            promoJobs[id]?.cancel()
            promoJobs[id] = lifecycleScope.launch {
                delay(0L)
                promoIds.update { it - id }
            }
        }
    }

    /**
     * Redraws the whole screen from the current basket and profile. It is called again by every
     * observer and callback, so each step sets or resets its views rather than assuming earlier
     * state.
     */
    private fun renderBasket() {

        // Promo tags are requested only while none are loaded, so repeated renders do not reload
        // them.
        if (viewModel.promoTagsState.value == null) viewModel.loadPromoBanners()
        val basketModel = viewModel.basketState.value

        // True only for a non-null basket with at least one line; a null or empty basket goes to
        // the empty-state branch below.
        if (basketModel?.orderItems.isNullOrEmpty().not()) {
            basketModel?.apply {
                orderItems
                    .forEach { orderItem ->
                        val banner = orderItem.tagIds?.mapNotNull { tagId ->
                            viewModel.promoTagsState.value?.find {
                                // tagIds are compared after toInt, so a line's tag ids must match
                                // promo tag ids as Ints.
                                it.id == tagId.toInt()
                            }
                        }?.firstOrNull()
                        // The first loaded promo tag matching any of the line's tag ids fills a
                        // missing promoTag only; an existing tag is never replaced.
                        if (orderItem.productModel?.promoTag == null) orderItem.productModel?.promoTag = banner
                    }
                // The actual sum is shown twice, in the header total and in the bottom total, with
                // the basket's currency.
                views.totalSumText.text =
                    getActualSum.valueWithCurrency(sum.currency)
                views.totalSumBottomText.text =
                    getActualSum.valueWithCurrency(sum.currency)

                // Fills products missing after the order copy in applyOrderToBasket from
                // additionalOrderItems, matched by line id; with no applied order, such lines stay
                // without a product.
                orderItems
                    .filter { it.productModel == null }
                    .forEach { item ->
                        item.productModel =
                            additionalOrderItems?.find { it.id == item.id }?.productModel
                    }
                // Passing null reloads the basket, then refreshes adapter and extra items from the
                // basket value read before the reload.
                showOrderItems(null)
                views.recommendTitle.text = recommendedTitle ?: ""

                // The recommendation block is shown only when the loader returns a non-empty
                // result for the current basket.
                viewModel.basketState.value?.let { basket ->
                    views.recommendGroup.isVisible = recommendationProvider.load(basket).isNotNullOrEmpty()
                }

                updateAdditionalItems(this)
                if (sum == sumWithoutDiscount) views.discountSumContainer.visibility = View.GONE
                else {
                    // Discount is the undiscounted sum minus the actual sum, shown only when the
                    // two differ. Example: 1200 without discount and 1000 actual gives 200.
                    val totalDiscount = sumWithoutDiscount.minus(sum)
                    views.discountSumText.text = totalDiscount.toString(0)
                    views.discountSumContainer.visibility = View.VISIBLE
                }
                // Points row appears only for a positive points value, shown rounded by
                // roundPoints.
                views.discountContainer.isVisible = points > 0.0
                views.bonusPointsText.text = roundPoints(points).toString()
                // The delivery price row appears only for the delivery type whose id equals
                // DeliveryConstants.DELIVERY and a price above zero, so a free delivery or another
                // type hides it.
                views.layoutDelivery.isVisible =
                    deliveryTypeId.toInt() == DeliveryConstants.DELIVERY.id && deliveryPrice.value > 0.0
                views.emptyBasketView.visibility = View.GONE

                // The sync spinner shown by applyOrderToBasket stays until the basket reports it
                // is synchronised with the backend; the checkout button shows regardless.
                if (isSynchronisedWithBack) views.syncProgress.visibility = View.GONE
                views.checkoutButton.visibility = View.VISIBLE
                val personsCount = this.personsCount
                (views.personsLayout.counterPersons as CounterPersonsView).value = personsCount
                val cloudHints = views.personsLayout.cloudHints as CustomCloudHints

                // Picks one of four hints from two tests. Example: 2 persons and a Tanuki brand
                // gives cloud_person_hint_tanuki; 0 persons and a Tanuki brand falls to else, the
                // Tanuki thanks text.
                val cloudText = when {
                    personsCount > 0 && viewModel.currentBrand.isTanuki -> getString(R.string.cloud_person_hint_tanuki)
                    personsCount > 0 && !viewModel.currentBrand.isTanuki -> getString(R.string.cloud_person_hint_other)
                    personsCount <= 0 && !viewModel.currentBrand.isTanuki -> getString(R.string.cloud_person_hint_thanks_other)
                    else -> getString(R.string.cloud_person_hint_thanks_tanuki)
                }
                cloudHints.text = cloudText
                // The hint's button, which resets persons to 0 through the listener set in
                // onViewBound, shows only while persons are counted.
                cloudHints.buttonIsVisible = personsCount > 0

                views.deliveryPriceText.text = deliveryPrice.toString()

                views.infoDeliveryButton.setOnClickListener {
                    // Passes the basket model itself to the delivery screen, and re-sets the
                    // listener on every render so it holds the latest model.
                    findNavController().navigate(BasketFragmentDirections.actionBasketToDelivery(this))
                }

                // Promotion id 2 in the applied ids checks the bonus option; updateBonusesState at
                // the end of this method may set it again from pointsToUse.
                if (viewModel.appliedPromotionIds.contains(2)) {
                    views.bonusRadioButton.checked = true
                } else views.bonusRadioButton.checked = false

                // promocode
                if (viewModel.appliedPromotionIds.contains(1)) {
                    // A promo code wins over bonuses: the bonus option is unchecked even when id 2
                    // was also applied.
                    views.promoRadioButton.checked = true
                    views.bonusRadioButton.checked = false

                    // Bold covers only what follows the title. Example: a 10-character title and
                    // code SALE give a 15-character text with bold from 10 to 15, the space and
                    // the code.
                    val promoTextTitle = getString(R.string.promo_text)
                    val allText = SpannableStringBuilder(promoTextTitle)
                    allText.append(" $promocode")
                    allText.setSpan(
                        StyleSpan(Typeface.BOLD),
                        promoTextTitle.length,
                        allText.length,
                        0
                    )
                    // The title is blanked and the styled text appended to the inner TextView; the
                    // checked listener in onViewBound clears both again.
                    views.promoRadioButton.title = ""
                    (views.promoRadioButton.binding.textView as TextView).append(allText)
                } else {
                    views.promoRadioButton.title = getString(R.string.promo_text)
                    views.promoRadioButton.checked = false
                }
            }
        } else {
            // Empty basket: only the empty view and the checkout button change, other rows keep
            // their last values.
            views.emptyBasketView.visibility = View.VISIBLE
            views.checkoutButton.visibility = View.GONE
        }

        // Runs the order copy once even if onFirstLayout's call found nothing yet; a later order
        // in menuState is picked up only by a later call.
        if (orderSyncDone.not()) {
            orderSyncDone = true
            applyOrderToBasket()
        }

        // Cutlery label and icon follow the brand and are set on every render, whether or not the
        // basket has lines.
        val tanuki = viewModel.currentBrand.isTanuki
        val cutleryTitle = getString(
            if (tanuki) R.string.food_sticks
            else R.string.cutlery
        )
        val cutleryImage = if (tanuki) R.drawable.ic_food_sticks
        else R.drawable.ic_folk_knife

        (views.personsLayout.cutleryTitle as MaterialTextView).text = cutleryTitle
        (views.personsLayout.cutleryIcon as ImageView).setImageResource(cutleryImage)

        basketModel?.apply {
            // Lookup runs only when a restaurant id exists, self delivery is on and the restaurant is
            // not cached yet. Its callback renders again with the result (a cached one rendered again at once, for ever).
            restaurantId?.toInt()?.let { restaurantId ->
                if (hasSelfDelivery && deliveryAvailability.cachedRestaurants.value?.any { it.id == restaurantId } != true) {
                    deliveryAvailability
                        .findRestaurantById(restaurantId) { renderBasket() }
                }
            }
        }

        // The delivery info view and the bottom cost text are bound even for a null basket;
        // setTextOrGone hides the text when the value is missing.
        views.deliveryInfoView.bindBasket(basketModel)

        views.deliveryCostTextView.setTextOrGone(basketModel?.deliveryData?.bottomText)

        // Runs last so the bonus option's checked state and description reflect the basket and
        // profile after everything above.
        updateBonusesState()
    }

    /**
     * The order is copied into the basket before the observers are registered, so renders they
     * cause read the changed basket lines; each of the five sources then re-renders the whole
     * screen.
     */
    override fun onFirstLayout() {

        applyOrderToBasket()

        profileViewModel.userFlow.observe(this) { renderBasket() }
        viewModel.basketState.observe(this) { renderBasket() }
        viewModel.promoTagsState.observe(this) { renderBasket() }
        viewModel.productsState.observe(this) { renderBasket() }
        viewModel.additionalProductsState.observe(this) { renderBasket() }

        // The recommendation section is a Compose tree reading the same basket view model.
        views.recommendCompose.setContent {
            BasketRecommendations(viewModel)
        }
    }

    /**
     * With a list, only products of lines that have one are sent to fillBasketProducts; with null
     * the basket is loaded. Both callbacks use the basket value captured before the call.
     */
    private fun showOrderItems(orderItems: List<OrderItemModel>?) {
        val basketModel = viewModel.basketState.value
        if (orderItems != null) viewModel.fillBasketProducts(orderItems.mapNotNull { it.productModel }) { updateAdditionalItems(basketModel) }
        else viewModel.loadBasket { updateAdditionalItems(basketModel) }
    }

    /**
     * Registers screen-routing observers tied to the view lifecycle and sets up the Compose app
     * bar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the sign-in that the basket asks for opens as the guest's promo code opens it; its prompt goes on to the phone
        // screen, and the code pops back to the basket
        router().secondaryScreen.observeChanges(viewLifecycleOwner) {
            if (it is ScreenProvider.AUTH_PHONE_WITH_BASKET) mainNavController().navigate(BasketFragmentDirections.startMain().setNavigationDirection(SignIn))
        }
        // the card asked for (a line's, or a link's that the brand screen hands to the basket's sheet) opens over the basket, once;
        // the basket asked for is shown: the request is spent, so that no later menu opens the basket again
        router().secondaryScreen.observe(viewLifecycleOwner) {
            if (it is ScreenProvider.BASKED_ONE_STEP) router().setSecondaryScreen(ScreenProvider.DEFAULT)
            if (it !is ScreenProvider.BASKET_PRODUCT && it !is ScreenProvider.BASKET_NOT_AVAILABLE_PRODUCT) return@observe
            router().setSecondaryScreen(ScreenProvider.DEFAULT)
            // Product card opens through the basket's own navigation action after the request is
            // reset to DEFAULT.
            FragmentNavigation.navigate(this, NavigationDirector(R.id.action_basketFragment_to_productFragment))
        }

        views.appBarCompose.apply {
            // Composition strategy for the app bar comes from LocationPriority.viewTreeStrategy.
            setViewCompositionStrategy(LocationPriority.viewTreeStrategy)
            setContent {
                Box(
                    modifier = Modifier
                ) {
                    BasketComposable(
                        viewModel
                    )
                }
            }
        }
    }


    override fun onViewBound(view: View) {
        // Support is offered only for country code "ru"; without a profile country code, the
        // current app language is compared instead.
        val countryCode = profileViewModel.countryCode ?: AbstractState.currentLanguage(requireContext())
        views.supportButton.visibility = if (countryCode == "ru") View.VISIBLE else View.GONE

        actionsHelper.attach(requireView())

        // Back handling for this screen pops its nav stack.
        handle(ready, containerHolder, navigator = delegate, onBack = {
            findNavController().popBackStack()
        })

        views.backButton.setOnClickListener {
            // At the start of its host sheet's graph, back closes the sheet
            if (!findNavController().popBackStack()) findBackHandler()?.dismiss()
        }

        views.checkoutButton.setOnClickListener {
            // a guest is asked to sign in first (the observer set in onViewCreated opens the sign-in)
            if (profileViewModel.isLoggedIn) findNavController().navigate(BasketFragmentDirections.actionBasketToCheckout())
            else router().openScreen(ScreenProvider.AUTH_PHONE_WITH_BASKET())
        }

        // Leaves the basket for the main menu through the main nav controller, not the sheet's
        // controller.
        views.toMenuButton.setOnClickListener {
            mainNavController().navigate(BasketFragmentDirections.startMain())
        }

        (views.personsLayout.cloudHints as CustomCloudHints).setOnCancelPersonsListener { viewModel.setPersonsCount(0) }

        // Listeners depend on the login state at bind time; signing in changes them only when the
        // view is bound again.
        if (profileViewModel.isLoggedIn) {

            views.bonusRadioButton.setOnCheckedListener {
                if (it.not()) {
                    viewModel.saveBonus()
                } else viewModel.setBonuses(null)
            }

            // Unchecking the promo option clears the promo; checking resets title and inner text
            // so the code appended by renderBasket is not doubled.
            views.promoRadioButton.setOnCheckedListener {
                if (it.not()) {
                    viewModel.applyPromo(null)
                } else {
                    views.promoRadioButton.title = getString(R.string.promo_text)
                    (views.promoRadioButton.binding.textView as TextView)
                        .text = null
                }
            }
        } else {
            // For a guest, checking promo or bonus starts sign-in and unchecks the option at once,
            // so it never stays checked.
            views.promoRadioButton.setOnCheckedListener { isChecked ->
                if (isChecked) {
                    mainNavController().navigate(BasketFragmentDirections.startMain().setNavigationDirection(SignIn))
                    views.promoRadioButton.checked = false
                }
            }
            views.bonusRadioButton.setOnCheckedListener { isChecked ->
                if (isChecked) {
                    mainNavController().navigate(BasketFragmentDirections.startMain().setNavigationDirection(SignIn))
                    views.bonusRadioButton.checked = false
                }
            }
        }


        views.restaurantButton.setOnClickListener {
            mainNavController().navigate(BasketFragmentDirections.actionBasketToRestaurant())
        }

        // Plus and minus on the persons counter only ask the view model to step the count; the
        // counter value is set back by renderBasket.
        views.basketRecycler.adapter = basketAdapter
        (views.personsLayout.counterPersons as CounterPersonsView).setPlusClickListener {
            viewModel.changePersonsCount(true)
        }
        (views.personsLayout.counterPersons as CounterPersonsView).setMinusClickListener {
            viewModel.changePersonsCount(false)
        }
        // Dials the fixed support number only when an activity on the device can handle
        // ACTION_DIAL, so no exception is thrown without a dialer.
        views.supportButton.setOnClickListener {
            val telephone = "+70000000000"
            Intent(Intent.ACTION_DIAL).also { intent ->
                intent.data = Uri.parse("tel:$telephone")
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(intent)
                }
            }
        }

        // An extra product picked from the additional-products row is added to the basket through
        // the view model.
        views.basketAdditionalProducts.setActionListener { product ->
            viewModel.addProduct(product)
        }

        // Each effect re-renders the basket; flowWithLifecycle collects only while the lifecycle
        // is at least STARTED and restarts collection after it returns.
        stateHolder.effectFlow
            .flowWithLifecycle(lifecycle)
            .onEach { renderBasket() }
            .launchIn(lifecycleScope)
    }

    /**
     * Logs one go_to_cart event to AppsFlyer and to Firebase, only when both a basket and a
     * current brand exist.
     */
    override fun onInitData() {
        val basketModel = viewModel.basketState.value
        if (basketModel != null) {
            val brand = viewModel.currentBrand
            if (brand != null) {
                val orderItems = basketModel.orderItems
                val analytics = viewModel.analytics
                // Five lists filled in line order so index i describes the same line everywhere; a
                // line without a product adds nulls, keeping indices aligned. Example: two lines,
                // the second with no product, give prices [x, null].
                val prices = ArrayList<Double?>()
                val categories = ArrayList<String?>()
                val productIds = ArrayList<Int?>()
                val quantities = ArrayList<Int>()
                val names = ArrayList<String?>()
                for (orderItem in orderItems) {
                    prices.add(orderItem.productModel?.price?.value)
                    categories.add(orderItem.productModel?.category?.title)
                    productIds.add(orderItem.productModel?.id)
                    quantities.add(orderItem.amount)
                    names.add(orderItem.productModel?.title)
                }
                val appsFlyer = AppsFlyerLib.getInstance()
                // Currency is taken from the first line's product price only; an empty basket
                // sends an empty string.
                val afCurrency = if (orderItems.isNotEmpty()) {
                    currencySymbol(orderItems.first().productModel?.price?.currency)
                } else ""
                val eventValues = mapOf(
                    "af_param_restaurant" to brand.title,
                    "af_price" to prices,
                    "af_content_type" to categories,
                    "af_content_id" to productIds,
                    "af_quantity" to quantities,
                    "af_param_name_product" to names,
                    "af_currency" to afCurrency
                )
                val context = analytics.context
                appsFlyer.logEvent(context, "go_to_cart", eventValues)
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                // Firebase gets each list as its toString text, for example item_id "[12, 40]",
                // since the bundle stores strings.
                val bundle = Bundle()
                bundle.putString("param_restaurant", brand.title)
                bundle.putString("price", prices.toString())
                bundle.putString("item_category", categories.toString())
                bundle.putString("item_id", productIds.toString())
                bundle.putString("quantity", quantities.toString())
                bundle.putString("item_name", names.toString())
                var currency = ""
                if (orderItems.isNotEmpty()) {
                    currency = currencySymbol(orderItems[0].productModel?.price?.currency)
                }
                bundle.putString("currency", currency)
                firebaseAnalytics.logEvent("go_to_cart", bundle)
                Timber.d("go_to_cart / contentIds: $names")
            }
        }
    }

    /**
     * Adds a refresh observer each time this hook runs; every refresh event re-renders the basket.
     */
    override fun onRefresh() {
        delegate.refreshEvent.observe(this) { renderBasket() }
    }

    /**
     * Copies a pending order from menuState into the basket, restores its promo code and location,
     * starts a new save job and shows the spinner until renderBasket sees the basket synchronised.
     * Clearing menuState at the end makes later calls do nothing until a new order arrives.
     */
    private fun applyOrderToBasket() {
        val currentOrder = viewModel.menuState.value
        if (currentOrder != null) {
            // the order's brand's own basket takes its lines (the shown one stays its brand's), as a menu switches it (MenuViewModel.loadMenu)
            currentOrder.brand?.id?.let { viewModel.switchBasket(it) }
            // basketState is read after switchBasket; the order's lines replace its lines only
            // when the order has a list, and the basket is marked unsynchronised.
            val savedOrder = viewModel.basketState.value
            if (savedOrder != null) {
                val items = currentOrder.orderItems
                if (items != null) {
                    additionalOrderItems = items
                    savedOrder.orderItems = items.toMutableList()
                    savedOrder.isSynchronisedWithBack = false
                }
            }
            // Order state is reset and the order's comment becomes the promo code, posted to be
            // delivered on the main thread.
            viewModel.orderState.postValue(OrderState.None)
            viewModel.promoCodeState.postValue(currentOrder.comment)
            val profileAddress = currentOrder.profileAddress
            if (profileAddress?.lat != null && profileAddress.lon != null) {
                viewModel.userLocation = LatLng(profileAddress.lat, profileAddress.lon)
                viewModel.saveUserAddress(profileAddress)
            }

            val address = viewModel.userAddressesRepository.currentAddress()
            // The stored current address is used only when the order gave no location. Example: an
            // order with lat and lon sets userLocation above, so this branch is skipped.
            if (viewModel.userLocation == null && address?.lat != null && address.lon != null) {
                viewModel.userLocation = LatLng(address.lat, address.lon)
                viewModel.saveUserAddress(address)
            }

            // Any earlier sync job is cancelled so only the save for this order runs.
            viewModel.basketSyncJob?.cancel()
            viewModel.basketSyncJob = viewModel.scope().launch {
                viewModel.awaitSaveJob(currentOrder)
            }

            views.checkoutButton.visibility = View.GONE
            views.syncProgress.visibility = View.VISIBLE
            viewModel.menuState.value = null
        }
    }

    /**
     * Derives the bonus option from basket and profile, resetting isEnabled first so an earlier
     * disabled state does not stick. Example: 150 points, pointsMaxBasket 50, pointsToUse 0 and
     * the minimum sum reached gives bonuses_available_to_spend formatted with 50, 150 and the
     * plural word for 150.
     */
    private fun updateBonusesState() {
        views.bonusRadioButton.isEnabled = true
        val basketModel = viewModel.basketState.value
        val profileState = profileViewModel.userFlow.value
        // Without a basket or profile only the generic title is shown; the checked state set
        // earlier in renderBasket is left as is.
        if (basketModel == null || profileState == null) {
            views.bonusRadioButton.title = getString(R.string.write_off_bonuses)
            views.bonusRadioButton.desc = null
            return
        }
        views.bonusRadioButton.checked = basketModel.pointsToUse.toInt() > 0
        views.bonusRadioButton.title = getString(R.string.bonus_text)
        val bonuses = profileState.points ?: 0
        // Checks run in order: no points first, then a sum still short of the minimum for
        // delivery; either disables the option with its own message.
        if (bonuses <= 0) {
            views.bonusRadioButton.desc = getString(R.string.no_bonuses_to_spend)
            views.bonusRadioButton.isEnabled = false
        } else if (basketModel.sumToDelivery > 0.0) {
            views.bonusRadioButton.desc = getString(R.string.no_bonuses_until_min_amount)
            views.bonusRadioButton.isEnabled = false
        } else {
            // A basket that allows no points disables the option but still shows the description.
            if (basketModel.pointsMaxBasket <= 0) {
                views.bonusRadioButton.isEnabled = false
            }
            val word = resources.getQuantityString(R.plurals.bonuses, bonuses)
            val descRes =
                if (basketModel.pointsToUse.toInt() > 0) R.string.bonuses_to_spend else R.string.bonuses_available_to_spend
            views.bonusRadioButton.desc =
                getString(
                    descRes,
                    basketModel.pointsMaxBasket,
                    bonuses,
                    word
                )
        }
    }

    /**
     * Splits basket lines by additionalProductIds: the rest go to the adapter and get promo
     * updates; listed lines become products for the additional-products row. A missing id list
     * treats every line as a regular one.
     */
    private fun updateAdditionalItems(basketModel: BasketModel?) {
        basketModel ?: return
        val additionalProductIds = basketModel.additionalProductIds ?: emptyList()
        val items = basketModel.orderItems
        val basketItems = items.filter { it.id !in additionalProductIds }
        val additionalItems = items.filter { it.id in additionalProductIds }.toMutableList()
        // products is assigned only inside the loadBasket callback; setData below receives
        // whatever value it holds when that line runs.
        var products: List<ProductModel> = emptyList()
        viewModel.loadBasket {
            // a sauce's counter starts from its line's amount
            products = additionalItems.mapNotNull { item -> item.productModel?.copy(amount = item.amount) }
        }

        basketAdapter.setItems(basketItems)
        basketItems.forEach { item ->
            updatePromoCountdown(item.productModel, item.amount)
        }
        views.basketAdditionalProducts.setData(products)
    }

    /**
     * Items that are null are ignored; Delete and Remove both remove the line through the same
     * call.
     */
    private fun listenerForAdapter(action: Actions) {
        // A line's counter: the basket gets the new amount and the backend prices it again; a line's tap: its card.
        when (action) {
            is Actions.AddAction -> action.item?.let { viewModel.addToBasket(it, 1, true) }
            is Actions.DeleteAction -> action.item?.let { viewModel.removeFromBasket(it, true) }
            is Actions.RemoveAction -> action.item?.let { viewModel.removeFromBasket(it, true) }
            is Actions.ProductSelectedAction -> openProductScreen(action.item?.productModel)
        }
    }
}
