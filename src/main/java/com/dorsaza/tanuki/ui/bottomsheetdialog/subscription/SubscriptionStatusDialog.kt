/*
 * Shows the result of a subscription change and signals the caller when it closes. A SUBSCRIBED
 * state in args selects the cancellation texts and any other state selects the subscription texts.
 * A failed result then replaces both texts and the icon with the error versions. Dismissing posts
 * an empty fragment result under subscriptionConfirmRequestKey, and the popup also closes when the
 * router's secondary screen leaves ScreenRegistry.screens.
 */
package com.dorsaza.tanuki.ui.bottomsheetdialog.subscription

import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.SubscriptionState

import kotlinx.coroutines.launch

import unnamed.DialogNavigator
import unnamed.DialogWrapper
import unnamed.ScreenRegistry
import unnamed.SubscriptionStatusDialogArgs
import unnamed.setOnDismissListener
import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import unnamed.SuccessPopupBinding
import by.kirich1409.viewbindingdelegate.viewBinding

class SubscriptionStatusDialog : DialogWrapper(R.layout.success_popup) {

    private val args: SubscriptionStatusDialogArgs by navArgs()
    private var subscriptionState = SubscriptionState.NOT_SUBSCRIBED
    private val views by viewBinding(SuccessPopupBinding::bind)

    override fun onViewCreated(view: View) {
        isHideable = false
        DialogNavigator.attach(this)
        dimAmount = 1.0
        // Registers onDismiss so the fragment result is posted when the popup closes.
        setOnDismissListener(::onDismiss)
        subscriptionState = args.subscriptionState
        views.titleText.text = if (subscriptionState == SubscriptionState.SUBSCRIBED) {
            resources.getString(R.string.subscription_canceled)
        } else {
            resources.getString(R.string.subscription_subscribed)
        }

        views.subtitleText.text =
            if (subscriptionState == SubscriptionState.SUBSCRIBED) {
                resources.getString(R.string.subscription_you_can_renew)
            } else {
                resources.getString(R.string.subscription_you_can_cancel)
            }
        // Checked after the state texts are set, so an error overrides them in either state.
        if (args.isSuccess.not()) {
            views.titleText.text = resources.getString(R.string.payment_error)
            views.subtitleText.text = resources.getString(R.string.try_again)
            views.statusIcon.setImageDrawable(resources.getDrawable(R.drawable.data_saved_error_icon))
        }
    }

    private fun onDismiss() {
        // The bundle carries no data, so a listener for this key learns only that the popup
        // closed.
        setFragmentResult("subscriptionConfirmRequestKey", Bundle())
    }

    override fun launchCoroutines() {
        lifecycleScope.launch {
        }
    }

    override fun observeViewModel() {
        router().secondaryScreen.observe(this) { if (it !in ScreenRegistry.screens) dismiss() }
    }
}
