package com.dorsaza.tanuki.ui.profile.orders

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.AnalyticsReporter
import unnamed.BaseLifecycleFragment
import unnamed.BasketMenuViewModel
import unnamed.CommonViewModel
import unnamed.FragmentProfileOrderDetailsBinding
import unnamed.MapCameraController
import unnamed.MapViewModel
import unnamed.WebimSessionManager
import unnamed.OrderDetailsEvent
import unnamed.OrderDetailsEventHandler
import unnamed.OrderCancellationViewModel
import unnamed.SettingsStoreHolder
import unnamed.mainNavController

/**
 * An order's details (PROFILE_ORDER_DETAIL): its number and state, its lines and sum, and what can
 * be done with it, which OrderDetailsEventHandler runs: support, chat, tips, cancel, repeat and the
 * card payment of an unpaid order. It shows the order that the profile's lists or the main screen
 * picked (CommonViewModel.orderDetails).
 */
class ProfileOrderDetailsFragment : BaseLifecycleFragment(R.layout.fragment_profile_order_details) {

    val views by viewBinding(FragmentProfileOrderDetailsBinding::bind)

    val orderDetailsViewModel = lazy(LazyThreadSafetyMode.NONE) { requireActivity().getViewModel<CommonViewModel>() }
    val profileViewModel: CommonViewModel get() = orderDetailsViewModel.value
    val addressViewModel get() = orderDetailsViewModel
    val locationViewModel = lazy(LazyThreadSafetyMode.NONE) { requireActivity().getViewModel<MapViewModel>() }
    val basketViewModel: BasketMenuViewModel by inject()
    val mapHelper = inject<MapCameraController>()
    val viewBindingProperties = inject<SettingsStoreHolder>()
    val analyticsManager = inject<AnalyticsReporter>()

    /** The order shown, or null before one is picked. */
    val order: OrderModel? get() = orderDetailsViewModel.value.orderDetails.value
    val orderId: Int? get() = order?.id

    private fun handle(event: OrderDetailsEvent) = OrderDetailsEventHandler(this).handle(event)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orderDetailsViewModel.value.orderDetails.observe(viewLifecycleOwner) { it?.let(::bindOrder) }
        delegate.secondaryScreen.observe(viewLifecycleOwner) { it?.let(::openAskedScreen) }
        // The tips screen finds the order among the activity's orders (as after a feedback link): they load with the details.
        requireActivity().getViewModel<OrderCancellationViewModel>().load(null)
        with(views) {
            btnBack.setOnClickListener { findNavController().popBackStack() }
            supportButton.setOnClickListener { handle(OrderDetailsEvent.SupportRequested) }
            chatButton.setOnClickListener { handle(OrderDetailsEvent.ChatRequested) }
            tipsButton.setOnClickListener { handle(OrderDetailsEvent.TipsRequested) }
            cancelButton.setOnClickListener { handle(OrderDetailsEvent.CancelRequested) }
            repeatButton.setOnClickListener { handle(OrderDetailsEvent.RepeatRequested) }
            payButton.setOnClickListener { order?.let { handle(OrderDetailsEvent.PaymentCardRequested(it)) } }
        }
    }

    fun bindOrder(order: OrderModel) {
        views.orderTitle.text = getString(R.string.order_details_title, order.omsId, order.orderStatus?.title.orEmpty())
        views.orderItems.text = order.orderItems.orEmpty().joinToString("\n") { "${it.amount} × ${it.productModel?.title.orEmpty()}" }
        views.orderSum.text = order.sum?.toInt()?.toString().orEmpty()
        views.cancelButton.isVisible = order.isCanBeCanceled == true
        views.payButton.isVisible = order.isNeedPayment == true
    }

    /** The order's chat with the support. */
    fun openSupportChat() = WebimSessionManager.runWhenSessionReady { mainNavController().navigate(R.id.profileChatFragment) }

    /** A repeated order's address is the one that the basket delivers to. */
    fun applyAddress(address: UserAddressModel) = basketViewModel.saveUserAddress(address)

    /** Screens of the app's graph (the payment page) open from wherever the details are shown. */
    fun navigateTo(directions: NavDirections) = mainNavController().navigate(directions)

    override fun onResume() {
        super.onResume()
        delegate.secondaryScreen.value?.let(::openAskedScreen)
    }

    /** The screens that the details ask the app's navigator for, while they are in front. */
    private fun openAskedScreen(screen: ScreenProvider) {
        if (!isResumed) return
        val main = mainNavController()
        when (screen) {
            // The tips screen takes the order and sets the screen back itself.
            is ScreenProvider.TIPS_MAIN -> return openWhenLoaded(screen.orderId) { if (main.currentDestination?.id != R.id.tipsNavHostContainer) main.navigate(R.id.tipsNavHostContainer) }
            else -> return
        }
        delegate.setSecondaryScreen(ScreenProvider.DEFAULT)
    }

    /** Runs [open] once the activity's orders hold the order [id]. */
    private fun openWhenLoaded(id: Int?, open: () -> Unit) = requireActivity().getViewModel<OrderCancellationViewModel>().orders.let { orders ->
        orders.observe(viewLifecycleOwner, object : Observer<List<OrderModel>> {
            override fun onChanged(value: List<OrderModel>) {
                if (value.none { it.id == id }) return
                orders.removeObserver(this)
                open()
            }
        })
    }
}
