/*
 * Shows the card payment page for a subscription in a web view and reports the outcome back.
 * onInitData starts fetching the payment link, and onInitViews hands each non-null URL to
 * PaymentCardSubscriptionHandler. The view model's success and failure events call bindUser.
 * bindUser posts the result as a Boolean under subscriptionPaymentRequestKey, which
 * ProfileSubscriptionDivKitFragment listens for in order to reload, and then opens the
 * subscription screen.
 */
package com.dorsaza.tanuki.ui.profile.subscription

import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import unnamed.DelayScheduler
import unnamed.FragmentPaymentCardSubscriptionBinding
import unnamed.BaseLifecycleFragment
import unnamed.PaymentCardSubscriptionHandler
import unnamed.PaymentViewModel
import unnamed.SubscriptionWebViewClient
import unnamed.ViewBindingDelegates

class PaymentCardSubscriptionFragment : BaseLifecycleFragment(R.layout.fragment_payment_card_subscription) {
    val binding by ViewBindingDelegates.viewBinding(this) { FragmentPaymentCardSubscriptionBinding.bind(it) }
    private val paymentModel: PaymentViewModel by inject()

    override fun onFirstLayout() {
        paymentModel.successEvent.observe(this) {
            bindUser(true)
        }
        paymentModel.failureEvent.observe(this) {
            bindUser(false)
        }
        // Retry only sets the router's refresh event. The observer added in onRefresh turns that
        // event into bindUser(true).
        binding.btnRetry.setOnClickListener { router().refreshEvent.setValue(Unit) }

    }

    override fun onDestroyView() {
        // LiveData hands its last value to new observers. A success left here would call bindUser
        // at once for the next instance that observes it.
        paymentModel.successEvent.value = null
        DelayScheduler.applyFullHeight(this, true)
        super.onDestroyView()
    }

    override fun onViewBound(view: View) {
        // Switched off here and switched back on in onDestroyView.
        DelayScheduler.applyFullHeight(this, false)
        with(binding.paymentWebView.settings) {
            javaScriptEnabled = true
            setSupportZoom(false)
        }
        binding.paymentWebView.webViewClient = SubscriptionWebViewClient(this)

    }


    override fun onInitViews() {
        paymentModel.isLoading.observe(this){isLoading-> isLoading?: return@observe }
        paymentModel.paymentUrl.observe(this) { url -> url?.let(PaymentCardSubscriptionHandler(this, 1)) }
    }

    override fun onRefresh() {
        router().refreshEvent.observe(this){
            bindUser(true)
        }
    }

    fun bindUser(value: Boolean){
        setFragmentResult("subscriptionPaymentRequestKey", bundleOf("subscriptionPaymentBundleKey" to value))
        router().openScreen(ScreenProvider.PROFILE_SUBSCRIPTION())
    }

    override fun onInitData() {
        with(paymentModel) {
            isLoading.value = true
            // Cancelling the previous job keeps a single link request in flight when data is
            // initialized again.
            loadJob?.cancel(null)
            loadJob = launchScope().launch {
                getPaymentLink()
            }
        }
    }


    override fun onSetupListeners() {
        router().secondaryScreen.observe(this) { screen -> screen?.let(PaymentCardSubscriptionHandler(this, 0)) }
    }


}
