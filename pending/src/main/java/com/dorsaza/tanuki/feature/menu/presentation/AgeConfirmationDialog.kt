/*
 * Shows the age-confirmation dialog. When its view is ready it wires the close, decline and
 * confirm buttons, picks a title string by language and reports the age-restricted popup show
 * event, while navigation is followed through the router's current screen.
 */
package com.dorsaza.tanuki.feature.menu.presentation

import android.view.View

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AmplitudeEvents

import unnamed.AgeConfirmationClickListener
import unnamed.AgeConfirmationLazyInitializer
import unnamed.AgeConfirmationNavigationHandler
import unnamed.BO
import unnamed.DialogAgeConfirmationBinding
import unnamed.DialogWrapper
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.LocaleSettings
import unnamed.ObserverAdapter
import unnamed.T7
import unnamed.getAppLanguage

class AgeConfirmationDialog : DialogWrapper(R.layout.dialog_age_confirmation) {

    val views by viewBinding(DialogAgeConfirmationBinding::bind)
    /**
     * These three lazy values are each built on first access under a lock, so concurrent first
     * reads share one instance.
     */
    val analyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AgeConfirmationLazyInitializer(this, 0))
    val preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AgeConfirmationLazyInitializer(this, 1))
    val localeSettings: LocaleSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AgeConfirmationLazyInitializer(this, 2))

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        isTransparent = false

        views.closeButton.setOnClickListener(AgeConfirmationClickListener(this, 0))
        views.declineButton.setOnClickListener(AgeConfirmationClickListener(this, 1))
        views.confirmButton.setOnClickListener(AgeConfirmationClickListener(this, 2))
        // A stored language code takes precedence, and the app language applies only when that
        // code is null.
        val locale = localeSettings.getLanguageCode() ?: requireContext().getAppLanguage()
        // Only the exact code "kz" selects the _21 title, so "ru" or any other code gets the
        // default title.
        val title: Int = if (locale == "kz") R.string.age_confirmation_title_21 else R.string.age_confirmation_title
        views.titleText.text = context?.getString(title)

        BO.a0(T7.e(), AmplitudeEvents.AGE_RESTRICTED_POPUP_SHOW.event)
    }

    override fun observeNavigation() {
        router().currentScreen.e(this, ObserverAdapter(AgeConfirmationNavigationHandler(this, 9), 0))
    }
}
