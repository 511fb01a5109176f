/*
 * Shows the user's subscription screen, built by DivKit from data loaded through RenewViewModel.
 * reloadSubscription restarts the subscription load and refreshes the user. It runs on onResume,
 * on the retry button, on refresh events, on a true userUpdated, and on results under three
 * fragment result keys, one of them the key PaymentCardSubscriptionFragment posts. Values from the
 * view models and the navigator go to SubscriptionScreenCallback, which is built with this
 * fragment and a number and reads and sets the public members at the end of the class.
 */
package com.dorsaza.tanuki.ui.profile.subscription

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.SubscriptionState

import kotlinx.coroutines.launch

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

import unnamed.DivHandler
import unnamed.DivView
import unnamed.FragmentProfileSubscriptionDivKitBinding
import unnamed.NavigableScreen
import unnamed.ProfileViewModel4
import unnamed.RenewViewModel
import unnamed.ScreenNavigator
import unnamed.SubscriptionInfoFetcher
import unnamed.SubscriptionScreenCallback
import unnamed.VariableBinder
import unnamed.ViewBindingDelegates
import unnamed.doOnBackPressed

class ProfileSubscriptionDivKitFragment : NavigableScreen(R.layout.fragment_profile_subscription_div_kit) {


    private val views by ViewBindingDelegates.viewBinding(this, FragmentProfileSubscriptionDivKitBinding::bind)
    private val renewModel: RenewViewModel by activityViewModel()
    private val profileModel: ProfileViewModel4 by koinViewModel()
    private val subscriptionModel: SubscriptionInfoFetcher by inject()
    var divView: DivView? = null
    private var titleText: String? = null
    private var backgroundColor: Int? = null
    var subscriptionState = SubscriptionState.NOT_SUBSCRIBED
    /**
     * Turns false the first time loading reports false, and this class never sets it back to true.
     */
    private var isFirstLoad = true
    val divHandler = DivHandler(this)
    /**
     * Sent with each tap on the main bottom button.
     */
    private val divkitTag = "divkit_subscription"
    fun reloadSubscription() {
        // Restart the subscription loading, dropping a load still in progress
        with(renewModel) {
            loadJob?.cancel(null)
            loadJob = launchScope().launch {
                loadSubscriptionInfo()
            }
        }
        profileModel.refreshUser()
    }
    /**
     * Counts the infoState emissions that are null.
     */
    private var retryCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so there is one set of listeners per fragment instance and they
        // outlive view recreation. A result posted while this fragment is not started is delivered
        // once it starts.
        setFragmentResultListener("subscriptionPaymentRequestKey") { _, _ ->
            reloadSubscription()
        }
        setFragmentResultListener("subscriptionLoadDataRequestKey") { _, _ ->
            reloadSubscription()
        }
        setFragmentResultListener("subscriptionConfirmRequestKey") { _, _ ->
            reloadSubscription()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the screen. When this and a result listener both fire, the
        // later reloadSubscription call cancels the earlier job.
        reloadSubscription()
    }

    override fun onViewBound(view: View) {
        divView = null // a new view gets its own div view
        // Stays hidden until a load fails (to retry) or the subscription's state shows it.
        views.mainButtonBottom.isVisible = false
        views.mainButtonBottom.setOnClickListener {
            renewModel.sendButtonClick(divkitTag)
        }
        views.btnBack.setOnClickListener { findNavController().popBackStack() }
        views.btnRetry.setOnClickListener { reloadSubscription() }
        // The subscription as the server tells it, its div layout among it, goes to the screen's callback.
        renewModel.infoState.asLiveData().observe(viewLifecycleOwner) { SubscriptionScreenCallback(this, 3)(it) }

        doOnBackPressed { findNavController().popBackStack() }
    }

    override fun observeData() {
        renewModel.navigateToSubscription.observe(viewLifecycleOwner) { SubscriptionScreenCallback(this, 0)(it) }
        renewModel.navigateToDetails.observe(viewLifecycleOwner) { SubscriptionScreenCallback(this, 4)(it) }
        mainViewModel().secondaryScreen.observe(viewLifecycleOwner) { SubscriptionScreenCallback(this, 1)(it) }
        profileModel.loyaltyState.observe(viewLifecycleOwner) { SubscriptionScreenCallback(this, 5)(it) }
        // Null values are dropped before isFirstLoad or the callback sees them.
        renewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            isLoading ?: return@observe
            if (!isLoading) {
                isFirstLoad = false
            }
            SubscriptionScreenCallback(this, 2)(isLoading)
        }
        renewModel.error.observe(viewLifecycleOwner) {
            views.mainButtonBottom.isVisible = it != null
        }
        // asLiveData builds a separate LiveData on each call, so this collection runs beside the
        // one started in onViewBound.
        renewModel.infoState.asLiveData().observe(viewLifecycleOwner) {
            if (it == null) {
                retryCount++
            }
        }
        // Observed with the view lifecycle, so it stops when the view is destroyed.
        profileModel.userUpdated.observe(viewLifecycleOwner) {
            if (it == true) {
                reloadSubscription()
            }
        }
    }

    override fun onRefresh() {
        // Observed with the fragment as owner, unlike the observers in observeData, so it keeps
        // running across view recreation.
        delegate.refreshEvent.observe(this) {
            reloadSubscription()
        }
    }

    // The members that the screen's callback (SubscriptionScreenCallback) reads and sets.
    var paymentNavigated = false
    val divkitPath = "subscription"
    val variableBinder = VariableBinder()
    var subscriptionPrice: Int? = null
    var expireDate: String? = null
    var bonusCount = 0
    fun viewModel(): RenewViewModel = renewModel
    /**
     * Looked up through Koin on each call. observeData reads secondaryScreen from it.
     */
    fun mainViewModel(): ScreenNavigator = get()
    fun binding(): FragmentProfileSubscriptionDivKitBinding = views
}
