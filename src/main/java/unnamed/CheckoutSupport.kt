package unnamed

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AllowedPaymentMethodModel
import com.dorsaza.tanuki.core.model.AllowedPaymentMethodModelBenefit
import com.dorsaza.tanuki.core.model.BasketModel
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.CheckboxStatus
import com.dorsaza.tanuki.core.model.DeliveryConstants
import com.dorsaza.tanuki.core.model.GeoRestaurantsModel
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.OrderState
import com.dorsaza.tanuki.core.model.RestaurantModel
import com.dorsaza.tanuki.ui.restaurants.RestaurantsFragment
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.core.model.getActualSum
import com.dorsaza.tanuki.core.model.valueWithCurrency
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.AmplitudeRequestOrder
import com.dorsaza.tanuki.ui.delivery.DeliveryPaymentFragment
import com.yandex.pay.YPayResult
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import timber.log.Timber

// what the checkout screen (DeliveryPaymentFragment) reads, observes and hands its views:
// its view models, its observers by index, its payment-method list, its bars and helpers.

/** The checkout screen's dependencies by index, from the app's Koin modules. */
fun DeliveryPaymentDependencies(fragment: DeliveryPaymentFragment, index: Int): () -> Any? = {
    val koin = GlobalContext.get()
    when (index) {
        0 -> koin.get<RestaurantViewModel>()
        1 -> koin.get<PaymentViewModel>()
        2 -> koin.get<BasketMenuViewModel>()
        3 -> koin.get<BrandViewModel>()
        4 -> koin.get<ToolbarHolder>()
        5 -> koin.get<OrderOptionsViewModel>()
        6 -> koin.get<GeoViewModel>()
        7 -> koin.get<StatusViewModel>()
        8 -> koin.get<CashbackViewModel>()
        else -> koin.get<UserViewModel>()
    }
}

/** A dependency of the screen's own scope: the same [init]. */
fun ScopedDependency(fragment: Fragment, id: Int, init: Function0<*>): () -> Any? = { init.invoke() }

/** The dialogs that the checkout screen opens over itself. */
class DialogHost(val fragment: DeliveryPaymentFragment)

/** The checkout's bar: the pending action of its back button, its dialog and its benefits. */
class ToolbarHolder {
    var pendingAction: Any? = null
    var dialogHost: DialogHost? = null
    private var root: View? = null

    fun bindView(view: View) {
        root = view
    }

    /** The payment benefits that the bar shows (none are served). */
    fun toolbarBenefits(): List<ToolbarBenefit> = emptyList()
}

class ToolbarBenefit(val title: String?)

/** The benefit's hint: the free-delivery sheet with the benefit's title. */
class BenefitTooltipDirection(val status: CheckboxStatus, val title: String?) : NavDirections {
    override val actionId: Int get() = R.id.action_deliveryPaymentFragment_to_freeDeliveryBasketDialog
    override val arguments get() = bundleOf("title" to title, "status" to status.name)
}

object FragmentNavigation {
    fun navigate(fragment: Fragment, directions: NavDirections) = NavigationHelper.navigate(fragment, directions)

    fun addBackPressedHandler(fragment: Fragment, onBack: Function0<*>) {
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner,
            object : androidx.activity.OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                    isEnabled = false
                    fragment.findNavController().popBackStack()
                }
            })
    }
}

/** The app's bottom bar, hidden while the checkout scrolls. */
object BottomBarController {
    var hidden = false
    fun setBottomBarHidden(fragment: Fragment, hidden: Boolean) {
        this.hidden = hidden
    }
}

object ScrollStateHolder {
    var scrollIdle = true
    fun setIdle(value: Boolean) {
        scrollIdle = value
    }
}

/** The day of a delivery time: today, tomorrow or its date. */
object DeliveryDates {
    fun formatDay(calendar: Calendar, context: Context): String? {
        // Days are told apart by year and day of the year, so 1 January is 31 December's tomorrow
        val day = { c: Calendar -> c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR) }
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        return when (day(calendar)) {
            day(Calendar.getInstance()) -> context.getString(R.string.checkout_today)
            day(tomorrow) -> context.getString(R.string.checkout_tomorrow)
            else -> android.text.format.DateFormat.format("dd.MM", calendar).toString()
        }
    }
}

/** The checkout's Amplitude events: AmplitudeTracker (its events and client), sent through DimensionUtils. */
typealias AmplitudeLogger = AmplitudeTracker
typealias EventReporter = DimensionUtils

object MetricsLogger {
    fun log(event: String, value: String) = Timber.d("metric $event $value")
}

/** The checkout's AppMetrica reports: the app's AnalyticsReporter. */
typealias CashbackViewModel = AnalyticsReporter

/**
 * The recommended pick-up restaurant taken: a basket with a promo code or points, which pick-up drops, asks first in its
 * hint sheet (the sheet's answer goes through DeliveryMethodViewModel); otherwise the basket goes to pick-up there.
 */
fun RecommendationChoiceListener(basket: BasketModel?, fragment: DeliveryPaymentFragment, restaurant: GeoRestaurantsModel, kind: Int): () -> Unit = {
    GlobalContext.get().get<DeliveryMethodViewModel>().restaurant = restaurant
    when {
        basket?.promocode != null -> FragmentNavigation.navigate(fragment, DeliveryPaymentToHintSelfDeliveryDialogAction(restaurant))
        (basket?.pointsToUse ?: 0) > 0 -> FragmentNavigation.navigate(fragment, ActionDeliveryPaymentFragmentToHintSelfDeliveryCancelBonusesDialog(restaurant))
        else -> fragment.checkoutViewModel.changeDeliveryType(restaurant.id, DeliveryConstants.DELIVERY_SELF.id)
    }
}

/**
 * The delivery way that the checkout's hint sheets confirm: the recommended pick-up restaurant waits here; accepted,
 * the basket goes to pick-up there. Either answer returns to the checkout, which closes the sheet.
 */
class DeliveryMethodViewModel(private val basket: BasketMenuViewModel, private val navigator: ScreenNavigator) : BaseViewModel() {
    var selectedDelivery: Int? = null
    var restaurant: GeoRestaurantsModel? = null

    fun onCancelPromoDialogAccepted() {
        restaurant?.let { basket.changeDeliveryType(it.id, DeliveryConstants.DELIVERY_SELF.id) }
        onCancelPromoDialogRejected()
    }

    fun onCancelPromoDialogRejected() {
        restaurant = null
        navigator.setSecondaryScreen(ScreenProvider.BASKET_DELIVERY_PAYMENT())
    }
}

/** The brand's pick-up restaurants near the address, which the recommendation hint picks from. */
class GeoViewModel(private val api: ApiInterface, private val brands: BrandRepository) : BaseViewModel() {
    val restaurantList = CacheMap<List<GeoRestaurantsModel>?>(null)

    fun checkAddressLocation() = fetchSelfDeliveryRestaurants()

    fun fetchSelfDeliveryRestaurants() {
        val brand = brands.getCurrentBrand() ?: return
        val cityId = brand.city?.id ?: return
        launchScope().launch {
            runCatching { api.geoRestaurants(cityId, brand.id).await().body() }.getOrNull()?.let { restaurantList.value = it }
        }
    }
}

/** The checkout's saved cards (fetched again each time it shows) and the card list's ask to place the order. */
class OrderOptionsViewModel(private val orders: SharedOrderViewModel) : BaseViewModel() {
    val options get() = orders.savedCards
    val selectedOption get() = orders.submitTrigger

    fun refresh() = orders.loadSavedCards()
}

/** The payment step's loader, and an order's Yandex Pay: its payment address ([yandexPayResult]) and its cancel. */
class StatusViewModel(private val api: ApiInterface) : BaseViewModel() {
    val loading = CacheMap(false)
    val yandexPayResult = androidx.lifecycle.MutableLiveData<String?>()

    fun startPayment(order: OrderModel) = launchScope().launch {
        yandexPayResult.value = runCatching { api.paymentCard(order.id).await().body()?.url }.getOrNull()
    }

    fun cancelYandexPay(order: OrderModel) = launchScope().launch { runCatching { api.paymentCancel(order.id).await() } }
}

/** The card payment's results, as a flow that the checkout collects. */
val PaymentViewModel.paymentState: Flow<OrderState?> get() = paymentResult.asFlow()

object LifecycleFlows {
    fun <T> withLifecycle(flow: Flow<T>, lifecycle: Lifecycle): Flow<T> = flow.flowWithLifecycle(lifecycle)
}

object FlowOperators {
    fun <T> launch(flow: Flow<T>, scopes: LifecycleScopes) = scopes.launchTask { flow.collect() }
    fun <T> create(source: suspend FlowCollector<T>.() -> Unit): Flow<T> = flow(source)
}

fun <T> OnEachFlow(flow: Flow<T>, action: suspend (T) -> Unit): Flow<T> = flow.onEach(action)

/** A card payment that ended: paid goes to the order history, unpaid stays on the checkout. */
fun PaymentStateCollector(fragment: DeliveryPaymentFragment, unused: Any?): suspend (OrderState?) -> Unit = { state ->
    if (state is OrderState.Created && state.order.id == fragment.checkoutViewModel.currentOrder?.id) fragment.checkoutViewModel.orderCreated.value = state
}

/** Whether a VPN carries the device's traffic (the payment pages refuse it). */
fun ContextEventSource(context: Context, unused: Any?): suspend FlowCollector<Boolean>.() -> Unit = {
    val manager = context.getSystemService(ConnectivityManager::class.java)
    emit(manager?.getNetworkCapabilities(manager.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true)
}

fun ContextEventCollector(fragment: DeliveryPaymentFragment, unused: Any?): suspend (Boolean) -> Unit = { vpn ->
    fragment.views.tvDisableVpn.isVisible = vpn
}

object ViewDisposalStrategy {
    val INSTANCE: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
}

fun BaseLifecycleFragment.hostViewModel(): ScreenNavigator = delegate


/** The basket's repository, whose updates the checkout follows while it is open. */
class BasketRepository(val basketUpdates: LiveData<BasketModel?>)

/** Logs the values of an observer that only follows (kind tells the call sites apart). */
fun CommonCallbacks(kind: Int): (Any?) -> Unit = { Timber.d("checkout $kind: $it") }

/** The payment methods that the basket allows; a tap hands the method's id to [onSelect]. */
class PaymentMethodsAdapter(private val onSelect: (Any?) -> Unit) : RecyclerView.Adapter<PaymentMethodsAdapter.Holder>() {
    var items: List<AllowedPaymentMethodModel> = emptyList()
        private set

    fun submitList(list: List<AllowedPaymentMethodModel>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        setPadding(32, 24, 32, 24)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val method = items[position]
        holder.view.text = (if (method.isSelected) "● " else "○ ") + method.title
        holder.view.setTextColor(if (method.isSelected) Color.BLACK else Color.DKGRAY)
        holder.view.setOnClickListener { onSelect(method.id) }
    }

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)
}

/** What the checkout's receipt row hands DeliveryPaymentResultHandler: SuccessState opens the receipt sheet, an ErrorState a toast. */
typealias DeliveryResult = ContentMarker
object SuccessState : ContentMarker

/** The check boxes of the checkout: discount (24), promo code (28) and bonuses (29). */
fun CheckedCallbacks(fragment: DeliveryPaymentFragment, kind: Int) = CheckedListener { checked ->
    if (!checked) fragment.askToCancel(R.id.cancelDiscountDialog)
}

fun ToggleCallbacks(fragment: DeliveryPaymentFragment, kind: Int) = CheckedListener { checked ->
    if (checked) FragmentNavigation.navigate(fragment, NavAction(R.id.action_deliveryPaymentFragment_to_promoDialog))
    else FragmentNavigation.navigate(fragment, DeliveryPaymentToCancelPromoAction(CheckboxStatus.CLEAR_SELECTION_LOCAL))
}

fun SelectionCallbacks(fragment: DeliveryPaymentFragment, kind: Int) = CheckedListener { checked ->
    if (checked) fragment.checkoutViewModel.setBonuses(null) else fragment.askToCancel(R.id.action_deliveryPaymentFragment_to_cancelBonusDialog)
}

/** Opens the cancel sheet of a check box that was cleared; the sheet drops the choice or keeps it. */
fun DeliveryPaymentFragment.askToCancel(action: Int) =
    findNavController().navigate(action, bundleOf("checkboxStatus" to CheckboxStatus.CLEAR_SELECTION_LOCAL))

/** The checkout's event observers: 0 the address (a new one fills the form), 1 the backend's refusals. */
class DeliveryPaymentEventObserver(val fragment: DeliveryPaymentFragment, val kind: Int) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) return DeliveryPaymentHandlers(fragment, 3)(value)
        val message = value as String? ?: return
        fragment.views.infoButton.isEnabled = true
        fragment.views.errorText.text = message
        fragment.views.errorContainer.isVisible = true
    }
}

/** The checkout's observers by index: each gets the value that its view model holds. */
fun DeliveryPaymentHandlers(fragment: DeliveryPaymentFragment, index: Int): (Any?) -> Unit = handler@{ value ->
    val views = fragment.views
    when (index) {
        0 -> fragment.updateDeliveryOptions(brand = value as BrandModel?)
        @Suppress("UNCHECKED_CAST")
        1 -> fragment.setupRecommendation(restaurantList = value as List<GeoRestaurantsModel>?)
        2 -> when (value) {
            is OrderState.Created -> {
                // an order with no payment page: its details, as after the card page (13 opens the profile for them)
                fragment.checkoutViewModel.orderCreated.value = null
                ProfileHolder.orderDetails.value = value.order
                fragment.delegate.setSecondaryScreen(ScreenProvider.PROFILE_ORDER_DETAIL_AFTER_PAY())
            }
            is OrderState.OnlinePayment -> {
                fragment.checkoutViewModel.orderCreated.value = null
                fragment.delegate.navigateTo(ScreenProvider.BASKET_PAY_CARD(value.order))
            }
            is OrderState.YandexPay -> {
                fragment.statusViewModel.startPayment(value.order)
                // the order's payment address, taken once, opens the Yandex Pay sheet (14)
                fragment.statusViewModel.yandexPayResult.observe(fragment, object : androidx.lifecycle.Observer<String?> {
                    override fun onChanged(value: String?) {
                        if (value == null) return
                        fragment.statusViewModel.yandexPayResult.removeObserver(this)
                        DeliveryPaymentHandlers(fragment, 14)(value)
                    }
                })
            }
            else -> Unit
        }
        3 -> {
            val address = value as UserAddressModel? ?: return@handler
            views.addressInput.setText(address.address)
            views.apartmentsInput.setText(address.apartments)
            views.entranceInput.setText(address.entrance)
            views.floorInput.setText(address.floor)
            views.intercomInput.setText(address.intercom)
            fragment.setupRecommendation(address = address)
        }
        4 -> {
            val time = value as Calendar? ?: return@handler fragment.updateDeliveryTimeText()
            val day = DeliveryDates.formatDay(time, fragment.requireContext())
            views.deliveryTime.setText(listOfNotNull(day, android.text.format.DateFormat.format("HH:mm", time)).joinToString(", "))
        }
        5 -> {
            val basket = value as BasketModel? ?: return@handler
            views.deliveryButton.setRequest(false)
            views.selfButton.setRequest(false)
            val self = basket.deliveryTypeId == DeliveryConstants.DELIVERY_SELF.id
            views.deliveryButton.isActivated = !self
            views.selfButton.isActivated = self
            // the pick-up restaurants near the address (the recommendation hint) or of the city
            if (self) fragment.geoViewModel.fetchSelfDeliveryRestaurants() else fragment.geoViewModel.checkAddressLocation()
            views.addressLayout.isVisible = !self
            views.selectorLayout.isVisible = self
            // a method that the restaurant does not take: the user's saved one if it is taken, else the first taken
            val taken = basket.allowedPaymentMethods
            if (taken.none { it.id == basket.paymentMethodId }) (taken.firstOrNull { it.id == GlobalUser.user()?.paymentMethodId } ?: taken.firstOrNull())
                ?.let { fragment.checkoutViewModel.changePaymentMethod(it) }
            val methods = basket.allowedPaymentMethods.map {
                AllowedPaymentMethodModel(it.id, it.title, it.systemName, it.image, it.icon, it.iconPosition, it.button, it.benefit)
                    .apply { isSelected = it.id == basket.paymentMethodId }
            }
            fragment.paymentAdapter.submitList(methods)
            fragment.showPaymentBenefit(methods.firstOrNull { it.isSelected }?.benefit)
            // a basket without a delay notice hides the error bar (a refused promo code's, once a code is accepted)
            if (basket.delayNotifications?.firstOrNull() == null) views.errorContainer.isVisible = false
            views.sumText.text = basket.getActualSum.valueWithCurrency(basket.sum.currency)
            views.infoButton.isEnabled = true
            if (basket.isAsap) fragment.updateDeliveryTimeText()
            views.deliveryTime.setOnClickListener(DeliveryTimePickerAction(fragment, basket.deliveryInterval))
            fragment.updateDeliveryOptions(basket = basket)
            views.discountButton.checked = 3 in basket.appliedPromotionIds.orEmpty()
            views.discountButton.desc = basket.discountText.takeIf { views.discountButton.checked }
            fragment.updatePromoText(basket.promocode.orEmpty())
            fragment.updateBonusesRow()
        }
        6 -> views.restaurantText.text = (value as RestaurantModel?)?.let { it.title + ", " + it.address }.orEmpty()
        7 -> fragment.showPaymentBenefit(value as AllowedPaymentMethodModelBenefit?)
        8 -> fragment.updateBonusesRow()
        11, 12 -> {
            fragment.isUpdating = value == true
            views.infoButton.isEnabled = value != true
        }
        13 -> when (value) {
            is ScreenProvider.BASKET_STOP_LIST_DIALOG -> FragmentNavigation.navigate(fragment, NavAction(R.id.action_deliveryPaymentFragment_to_stopListDialog))
            is ScreenProvider.PAYMENT_CARD_LIST_DIALOG -> FragmentNavigation.navigate(fragment, NavAction(R.id.action_deliveryPaymentFragment_to_cardListDialog))
            is ScreenProvider.BASKET_PAY_CARD -> {
                // handled once, so the checkout does not open the payment page again when a cancelled payment returns to it
                fragment.delegate.setSecondaryScreen(ScreenProvider.DEFAULT)
                fragment.findNavController().navigate(
                    R.id.action_deliveryPaymentFragment_to_paymentCardFragment, bundleOf("orderModel" to value.orderModel))
            }
            is ScreenProvider.MAIN_MAP_RESTAURANT -> {
                // the restaurants' map for pick-up, in the checkout's own host (the main graph, or the repeat's basket sheet,
                // which the main graph's would close), so their take closes back to this checkout; handled once, so the checkout
                // does not open it again on its return
                RestaurantsFragment.screenProvider = ScreenProvider.BASKET_DELIVERY_PAYMENT()
                fragment.delegate.setSecondaryScreen(ScreenProvider.DEFAULT)
                fragment.findNavController().navigate(R.id.restaurantsFragment)
            }
            // the add-address map's host, whose graph's EmptyMapFragment opens the map for this screen
            is ScreenProvider.MAIN_MAP_CHANGE_ADDRESS -> fragment.mainNavController().navigate(R.id.profileAddAddressMapFragment)
            // the checkout itself: a sheet over it (a hint sheet answered) closes
            is ScreenProvider.BASKET_DELIVERY_PAYMENT -> {
                fragment.delegate.setSecondaryScreen(ScreenProvider.DEFAULT)
                fragment.findNavController().popBackStack(R.id.deliveryPaymentFragment, false)
            }
            // an order placed (or paid on its payment page): its details, which the profile opens for this screen (ProfileObserver),
            // in the profile's host in place of the basket's graph (or its sheet), as the brand screen's handler opens them: back
            // does not lead to the placed order's checkout, and the host hands the details' repeat to the screen below it
            is ScreenProvider.PROFILE_ORDER_DETAIL_AFTER_PAY -> fragment.mainNavController().run {
                popBackStack(R.id.basketNavHostContainer, true)
                navigate(R.id.profileNavHostContainer, ProfileNavHostContainerDialogArgs(R.navigation.nav_profile).toBundle(),
                    androidx.navigation.navOptions { popUpTo(R.id.nav_basket) { inclusive = true } })
            }
            is ScreenProvider.PAYMENT_TIME_PICKER -> FragmentNavigation.navigate(fragment, NavAction(R.id.action_deliveryPaymentFragment_to_timePickerDialog))
            is ScreenProvider.TIME_PICKER_PAYMENT -> fragment.pickDeliveryTime(value.action)
            else -> Unit
        }
        10 -> if (value != null) {
            // a card was picked in the card list: the order goes with it, once
            fragment.orderOptionsViewModel.selectedOption.value = null
            fragment.submitOrder()
        }
        14 -> {
            fragment.statusViewModel.yandexPayResult.postValue(null)
            fragment.yandexPayHost.launchPaymentSheet(requireNotNull(value as String?))
        }
        16 -> {
            // the sheet's answer: unpaid cancels the order's payment, paid goes on as a paid card order
            val order = (fragment.checkoutViewModel.orderCreated.value as? OrderState.YandexPay)?.order ?: return@handler
            when (value as YPayResult) {
                is YPayResult.Cancelled, is YPayResult.Failure -> fragment.statusViewModel.cancelYandexPay(order)
                is YPayResult.Success -> fragment.delegate.navigateTo(ScreenProvider.BASKET_PAY_CARD(order))
            }
        }
        19 -> {
            val method = fragment.paymentAdapter.items.firstOrNull { it.id == value } ?: return@handler
            fragment.checkoutViewModel.selectPaymentMethod(method)
        }
        else -> Timber.d("checkout $index: $value")
    }
}
