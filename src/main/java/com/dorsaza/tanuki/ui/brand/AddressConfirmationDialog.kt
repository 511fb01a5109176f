/*
 * Shows the address-confirmation dialog and wires it up in onViewCreated. It observes the address
 * event, gives each of the confirm, change-address and close buttons its own click listener, and
 * records a show event. Screen changes are observed separately in observeViewModel. Both lazily
 * built dependencies come from AddressConfirmationDependencies, told apart only by the index
 * passed with this.
 */
package com.dorsaza.tanuki.ui.brand

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import com.dorsaza.tanuki.databinding.DialogAddressConfirmationBinding
import unnamed.AddressConfirmationCallback
import unnamed.AddressConfirmationClickListener
import unnamed.AddressConfirmationDependencies
import unnamed.AmplitudeTracker
import unnamed.AnalyticsReporter
import unnamed.AppStateViewModel
import unnamed.BackHandler
import unnamed.DescriptorLambda
import unnamed.dismissOnTouch
import unnamed.getAmplitudeSession
import unnamed.logAmplitudeEvent
import unnamed.viewModel
import by.kirich1409.viewbindingdelegate.viewBinding

class AddressConfirmationDialog : BackHandler(R.layout.dialog_address_confirmation) {

    val views by viewBinding(DialogAddressConfirmationBinding::bind)
    /**
     * With SYNCHRONIZED, the first access builds the value under a lock, so threads racing on that
     * first read all get one shared instance.
     */
    private val appStateViewModel: AppStateViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AddressConfirmationDependencies(this, 0))
    private val analytics: AnalyticsReporter by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AddressConfirmationDependencies(this, 1))

    override fun observeViewModel() {
        viewModel.currentScreen.observe(this, DescriptorLambda(2, AddressConfirmationCallback(this, 1)))
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        dismissOnTouch = false

        appStateViewModel.addressEvent.observe(this, DescriptorLambda(2, AddressConfirmationCallback(this, 0)))

        views.confirmButton.setOnClickListener(AddressConfirmationClickListener(this, 0))
        views.changeAddressButton.setOnClickListener(AddressConfirmationClickListener(this, 1))
        views.closeButton.setOnClickListener(AddressConfirmationClickListener(this, 2))

        // Both trackers get the show event on every onViewCreated, so a recreated view is counted
        // as another show.
        logAmplitudeEvent(AmplitudeTracker.getAmplitudeSession(), AmplitudeEvents.ADDRESS_CONFIRMATION_SHOW.event)
        analytics.reportEvent("Address confirmation popup show")
    }
}
