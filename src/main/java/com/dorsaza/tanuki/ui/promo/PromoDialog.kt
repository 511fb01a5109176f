/*
 * Shows a promo-code dialog that is not full screen. submitPromoCode trims the typed code and
 * passes it to the promo view model only if it is not blank. Any result emitted by the view model
 * dismisses the dialog, and any error message is shown in the remaining-attempts label. The dialog
 * also dismisses itself when the navigation delegate's secondary screen becomes
 * AUTH_PHONE_WITH_PROMO.
 */
package com.dorsaza.tanuki.ui.promo

import android.app.Dialog
import android.view.View
import androidx.navigation.fragment.navArgs
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import org.koin.android.ext.android.inject
import unnamed.BackHandler
import unnamed.FragmentPromoBinding
import unnamed.ProfileViewModel
import unnamed.PromoDialogArgs
import unnamed.PromoViewModel
import unnamed.SpecialGateStateViewModel
import unnamed.SpecialGateViewModel
import by.kirich1409.viewbindingdelegate.viewBinding

class PromoDialog : BackHandler(R.layout.fragment_promo) {

    val views: FragmentPromoBinding by viewBinding(FragmentPromoBinding::bind)

    private val promoViewModel: PromoViewModel by inject()
    private val specialGateViewModel: SpecialGateViewModel by inject()
    private val profileViewModel: ProfileViewModel by inject()
    private val stateViewModel: SpecialGateStateViewModel by inject()

    private val args: PromoDialogArgs by navArgs()

    override fun setupDialog(dialog: Dialog, style: Int) {
        isFullScreen = false
        applyWindowSettings()
    }

    override fun bindViewModel() {
        // Any emission dismisses the dialog, whatever the result value is.
        promoViewModel.promoCodeResult.observe(this) { dismiss() }
        promoViewModel.errorMessage.observe(this) { message ->
            views.remainingPromoCodeAttempts.text = message
            // The label stays visible until the next submit hides it, so an old error is gone as
            // soon as the user tries again.
            views.remainingPromoCodeAttempts.visibility = View.VISIBLE
        }
    }

    override fun onCreateObservers() {
        navigationDelegate.secondaryScreen.observe(this) { screen ->
            if (screen is ScreenProvider.AUTH_PHONE_WITH_PROMO) {
                dismiss()
            }
        }
    }

    override fun setupViews(view: View) {
        isFullScreen = false
        applyWindowSettings()

        views.promoCodeSubmit.setOnClickListener { submitPromoCode() }
        // Posting puts the focus request in the view's message queue, so it runs after the current
        // setup pass rather than inside setupViews.
        views.promoCode.post { views.promoCode.requestFocus() }
        views.promoCodeClose.setOnClickListener { dismiss() }
        views.promoCodeSubmit.setOnClickListener { submitPromoCode() }
    }

    fun submitPromoCode() {
        // The label is hidden before the blank check, so a blank submit still clears an old error.
        views.remainingPromoCodeAttempts.visibility = View.GONE
        val promoCode = views.promoCode.text.toString().trim()
        // Trimming comes first, so "   " becomes empty and returns without a request, while " ab1
        // " is sent as "ab1".
        if (promoCode.isBlank()) return

        promoViewModel.applyPromoCode(promoCode)
    }
}
