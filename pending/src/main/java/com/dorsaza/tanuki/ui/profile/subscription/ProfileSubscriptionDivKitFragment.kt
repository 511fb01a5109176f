package com.dorsaza.tanuki.ui.profile.subscription

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.SubscriptionState

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.DivContainer
import unnamed.DivHandler
import unnamed.FragmentProfileSubscriptionDivKitBinding
import unnamed.NavigableScreen
import unnamed.ProfileViewModel4
import unnamed.RenewViewModel
import unnamed.SharedUtils
import unnamed.SubscriptionInfoFetcher
import unnamed.ViewBindingFactory

class ProfileSubscriptionDivKitFragment : NavigableScreen(R.layout.fragment_profile_subscription_div_kit) {


    private val views by ViewBindingFactory.create(this) { FragmentProfileSubscriptionDivKitBinding.bind(it) }
    private val renewModel: RenewViewModel by viewModel()
    private val profileModel: ProfileViewModel4 by viewModel()
    private val subscriptionModel: SubscriptionInfoFetcher by inject()
    private var divContainer: DivContainer? = null
    private var titleText: String? = null
    private var backgroundColor: Int? = null
    private var subscriptionState = SubscriptionState.NOT_SUBSCRIBED
    private var isFirstLoad = true
    private val divHandler = DivHandler()
    private val divkitTag = "divkit_subscription"
    fun reloadSubscription() {
        // Restart the subscription loading, dropping a load still in progress
        with(renewModel) {
            loadJob?.cancel(null)
            loadJob = scope().launch {
                loadSubscriptionInfo()
            }
        }
        // The user is refreshed together with the subscription info, on every reload path.
        profileModel.refreshUser()
    }
    private var retryCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so these listeners outlive view recreation. All three keys
        // ignore the bundle and trigger the same reload.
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
        // Reloads on every resume, in addition to the reloads triggered by fragment results.
        reloadSubscription()
    }

    override fun onViewBound(view: View) {
        // Stays hidden until buttonState emits a non-null value.
        views.mainButtonBottom.isVisible = false
        views.mainButtonBottom.setOnClickListener {
            renewModel.sendButtonClick(divkitTag)
        }
        views.btnBack.setOnClickListener { onBackClick() }
        views.btnRetry.setOnClickListener { onRetryClick() }
        // Keeps only the latest div data; earlier values are overwritten.
        renewModel.divData.observe(this){ divContainer = it }

        SharedUtils.setup(this) { onBackClick() }
    }

    override fun onInitViews() {
        renewModel.isLoading.observe(this) { isLoading ->
            isLoading ?: return@observe
            // isFirstLoad only moves from true to false once a load ends; a null loading state is
            // skipped.
            if (!isLoading) {
                isFirstLoad = false
            }
        }
        renewModel.buttonState.observe(this) {
            views.mainButtonBottom.isVisible = it != null
        }
        renewModel.pageData.observe(this) {
            if (it == null) {
                // Counts each null page emission. Nothing in this class resets it.
                retryCount++
            }
        }
        // Observed with the view lifecycle, unlike the other observers here, so it stops when the
        // view is destroyed.
        profileModel.userUpdated.observe(viewLifecycleOwner) {
            if (it == true) {
                reloadSubscription()
            }
        }
    }

    override fun onRefresh() {
        navigator().refreshEvent.observe(this) {
            reloadSubscription()
        }
    }

}
