/*
 * Shows the card payment page in a WebView and turns its outcome into shared order state. The
 * payment view model supplies the page HTML. handlePaymentCallback checks redirects and reports
 * success to the shared order model once per order. The resulting Created state completes the
 * basket, opens the order details and leaves this page. Back presses, the toolbar back button and
 * the close event all open the cancellation sheet, whose confirmation pops this page.
 */
package com.dorsaza.tanuki.ui.payment

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.OrderState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import unnamed.BaseFragment
import unnamed.BasketMenuViewModel
import unnamed.PaymentCardToCancelPaymentDirections
import unnamed.FragmentNavigationUtils
import unnamed.FragmentPaymentCardBinding
import unnamed.FragmentUiUtils
import unnamed.getScreenViewModel
import unnamed.NavigationHelper
import unnamed.ObserverUtils
import unnamed.PaymentCardFragmentArgs
import unnamed.PaymentCardViewModel
import unnamed.PaymentConfig
import unnamed.PaymentViewModel
import unnamed.ProfileHolder
import com.dorsaza.tanuki.core.model.ScreenProvider
import unnamed.SharedOrderViewModel
import by.kirich1409.viewbindingdelegate.viewBinding

class PaymentCardFragment : BaseFragment(R.layout.fragment_payment_card) {

    private val cardViewModel: PaymentCardViewModel by viewModel()
    private val binding by viewBinding(FragmentPaymentCardBinding::bind)
    val paymentViewModel: PaymentViewModel by inject()

    private val sharedModel: SharedOrderViewModel by inject()
    private val basketViewModel: BasketMenuViewModel by inject()

    private val args: PaymentCardFragmentArgs by navArgs()

    /**
     * Set in onInitData. handlePaymentCallback and showCancellationDialog do nothing while it is
     * null.
     */
    private var orderModel: OrderModel? = null

    /**
     * The order from the navigation arguments is kept here and given to both the payment and the
     * card view model.
     */
    override fun onInitData() {
        val order = args.orderModel
        orderModel = order
        paymentViewModel.setOrder(order)

        cardViewModel.setModel(order)
    }

    override fun onInitViews() {
        paymentViewModel.closeEvent.observe(this) { state ->
            showCancellationDialog()
        }

        paymentViewModel.paymentHtml.observe(this) { html ->
            if (html != null) {
                binding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            }
        }

        sharedModel.orderState.observe(this) { state ->
            // Only a Created order moves on: it is completed (the basket that it was made from empties),
            // its details open and this page is left (the details show the order as paid).
            if (state is OrderState.Created) {
                basketViewModel.onCardPaymentFinished(state.order)
                ProfileHolder.orderDetails.value = state.order
                router().navigate(ScreenProvider.PROFILE_ORDER_DETAIL_AFTER_PAY())
                NavigationHelper.findNavController(this).popBackStack()
            }
        }

        // Payment results are copied into the shared order state, where the observer above acts on
        // a Created value. Null results are ignored.
        paymentViewModel.paymentResult.observe(this) { result ->
            if (result != null) {
                sharedModel.orderState.setValue(result)
            }
        }
    }

    override fun onFirstLayout() {
        paymentViewModel.progress.observe(this) {
        }
    }

    override fun onRefresh() {
        getScreenViewModel().backPressedEvent.observe(this) {
            showCancellationDialog()
        }
    }

    override fun setupBaseObservers() {
        observeBaseState()
        observeBaseEvents()
    }

    override fun onDestroyView() {
        // Resetting the state to Cancel and clearing closeEvent means an observer added later
        // starts from these values, not from the last Created state or close event.
        sharedModel.orderState.setValue(OrderState.Cancel)
        paymentViewModel.closeEvent.setValue(null)
        FragmentUiUtils.setBottomNavigationVisible(this, true)
        super.onDestroyView()
    }

    override fun onSetupListeners() {
        // The bottom navigation is hidden for the whole payment page and shown again in
        // onDestroyView.
        FragmentUiUtils.setBottomNavigationVisible(this, false)
        FragmentNavigationUtils.setOnBackPressedAction(this) {
            showCancellationDialog()
        }

        with(binding) {
            toolbar.setOnBackButtonClickListener {
                showCancellationDialog()
            }

            webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                setSupportZoom(false)
            }

            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    val urlString = request.url.toString()
                    handlePaymentCallback(this@PaymentCardFragment, urlString)
                    // Returning false lets the WebView load every URL itself, so the callback only
                    // inspects it.
                    return false
                }
            }
        }

        ObserverUtils.observe(cardViewModel.orderStatus, this) {
        }
    }

    /**
     * Does nothing until an order is known. The listener is tied to the view lifecycle and is
     * dropped with the view. A true "IS_CONFIRM" pops this page, while declining leaves it in
     * place.
     */
    private fun showCancellationDialog() {
        orderModel?.let {
            parentFragmentManager.setFragmentResultListener(
                "IS_CANCELLATION_CONFIRM",
                getViewLifecycleOwner()
            ) { _, result ->
                if (result.getBoolean("IS_CONFIRM")) {
                    NavigationHelper.findNavController(this).popBackStack()
                }
            }

            FragmentNavigationUtils.navigate(this, PaymentCardToCancelPaymentDirections(it))
        }
    }

    companion object {
        @JvmStatic
        fun handlePaymentCallback(fragment: PaymentCardFragment, urlString: String?) {
            fragment.orderModel?.let { order ->
                with(fragment.sharedModel) {
                    Timber.d("paymentCallback: $urlString")

                    val shouldHandleCallback = PaymentConfig.HANDLE_ONLY_SUCCESS_PATHS_ON_REDIRECT
                        .any { urlString?.contains(it) == true }

                    val isSameOrderUrl = callbackOrder == order

                    if (shouldHandleCallback && !isSameOrderUrl) {
                        callbackOrder = order
                        onPaymentSucceeded(order)
                    }
                }
            }
        }
    }
}
