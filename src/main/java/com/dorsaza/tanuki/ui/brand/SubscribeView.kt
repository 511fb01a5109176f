/*
 * A card that inflates the email subscription layout into itself and gets its navigator, profile
 * view model and reporter from Koin. setSelectListener wires the email field and the check icon.
 * Tapping the field, or giving it focus, runs the caller's callback after 300 ms for an authorized
 * user. The check icon or the Enter key saves the typed email. An unauthorized user who taps the
 * field, focuses it or presses the check icon is sent to AUTH_PHONE instead, while the Enter key
 * goes straight to the save.
 */
package com.dorsaza.tanuki.ui.brand

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.card.MaterialCardView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.ScreenProvider

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import unnamed.AmplitudeTracker
import unnamed.AnalyticsReporter
import unnamed.FormatUtil
import unnamed.ItemEmailSubscribeBinding
import unnamed.isAuthorized
import unnamed.MessageBus
import unnamed.ScreenNavigator
import unnamed.ProfileViewModel
import unnamed.messageOf
import unnamed.runWithDelay
import unnamed.setOnEnterKeyListener

class SubscribeView(
    context: Context,
    attrs: AttributeSet?
) : MaterialCardView(context, attrs, 0), KoinComponent {

    private val views by viewBinding(ItemEmailSubscribeBinding::bind)
    private val navigationViewModel: ScreenNavigator by inject() // brand: the app's navigator, whose AUTH_PHONE the brand screen's handler opens
    private val profileViewModel: ProfileViewModel by inject()
    private val analyticsReporter by inject<AnalyticsReporter>()

    init {
        // The layout is inflated with this card as its root, so its views become children that the
        // viewBinding delegate can bind.
        LayoutInflater.from(context).inflate(R.layout.item_email_subscribe, this)
    }

    fun setSelectListener(itWasSelect: () -> Unit) {
        views.emailInput.setOnClickListener {
            runIfAuthorized(itWasSelect)
        }

        views.ivCheck.setOnClickListener {
            saveEmailIfAuthorized()
        }

        views.emailInput.setOnFocusChangeListener { _, hasFocus ->
            checkAuthAndRun(itWasSelect, hasFocus)
        }
        setOnEnterKeyListener(views.emailInput) { hideKeyboardAndSave() }
    }

    /**
     * Runs only when focus is gained; losing focus does nothing.
     */
    private fun checkAuthAndRun(function: () -> Unit, isTrueClick: Boolean) {
        if (!isTrueClick) return
        if (profileViewModel.isAuthorized()) {
            runWithDelay(300L) { function() }
        } else {
            navigationViewModel.navigate(ScreenProvider.AUTH_PHONE())
        }
    }

    private fun runIfAuthorized(function: () -> Unit) {
        if (profileViewModel.isAuthorized()) {
            runWithDelay(300L) { function() }
        } else {
            navigationViewModel.navigate(ScreenProvider.AUTH_PHONE())
        }
    }

    private fun saveEmailIfAuthorized() {
        if (profileViewModel.isAuthorized()) {
            getEmailFromEmailField()
        } else {
            navigationViewModel.navigate(ScreenProvider.AUTH_PHONE())
        }
    }

    private fun getEmailFromEmailField() {
        val email = views.emailInput.text.toString().trim()
        // An invalid address shows the incorrect_email message and changes no user.
        if (FormatUtil.isValidEmail(email, false)) {
            val user = profileViewModel.userLiveData.value
            // With no loaded user the email is dropped, and no message is sent.
            if (user != null) {
                user.copy(email = email).let {
                    profileViewModel.updateUser(it) { trackEmailAdded() }
                }
                // The saved message is sent at once, before updateUser's callback; only the
                // analytics events wait for that callback.
                MessageBus.send(
                    messageOf(resources.getString(R.string.email_was_saved))
                )
            }
        } else {
            MessageBus.send(
                messageOf(resources.getString(R.string.incorrect_email))
            )
        }
        // The keyboard is hidden on every outcome, valid or not.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Reports one addition to two trackers: Amplitude and the injected reporter.
     */
    private fun trackEmailAdded() {
        AmplitudeTracker.trackEvent(AmplitudeEvents.MAIN_SCREEN_ADDED_EMAIL.event)
        analyticsReporter.reportEvent("Main screen added email")
    }

    private fun hideKeyboardAndSave() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
        // The keyboard is hidden here and again inside getEmailFromEmailField.
        getEmailFromEmailField()
    }
}
