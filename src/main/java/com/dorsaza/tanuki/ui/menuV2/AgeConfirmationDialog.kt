/*
 * Dialog that cannot be cancelled. It sends confirm and decline taps to AgeConfirmationViewModel
 * and logs a show event to the analytics tracker when its view is ready. The close button
 * dismisses it directly. Otherwise it closes itself whenever the shared screenEvents stream emits
 * a ScreenProvider.
 */
package com.dorsaza.tanuki.ui.menuV2

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.core.model.ScreenProvider
import unnamed.DialogAgeConfirmationBinding
import org.koin.android.ext.android.inject
import unnamed.AnalyticsProvider
import unnamed.BaseDialogFragment
import unnamed.trackEvent

class AgeConfirmationDialog :
    BaseDialogFragment(R.layout.dialog_age_confirmation) {
    private val views by viewBinding(DialogAgeConfirmationBinding::bind)
    private val dependency by inject<DependencyProvider>()

    private val viewModel by inject<AgeConfirmationViewModel>()

    override fun onViewReady(view: View) {
        cancelable = false
        views.confirmButton.setOnClickListener { viewModel.confirm() }
        views.declineButton.setOnClickListener { viewModel.decline() }
        views.closeButton.setOnClickListener { dismiss() }

        AnalyticsProvider.getTracker()
            .trackEvent(AmplitudeEvents.AGE_RESTRICTED_POPUP_SHOW.event)
    }

    override fun observeState() {
        navigationState.screenEvents
            .observe(this, ::handleState)
    }

    /** The answer is in: back to the menu. */
    private fun handleState(state: Any?) {
        // isAdded skips dialogs that are no longer attached. The state-loss variant lets the
        // dismiss go through even after the fragment state has been saved.
        if (state is ScreenProvider && isAdded) dismissAllowingStateLoss()
    }
}
