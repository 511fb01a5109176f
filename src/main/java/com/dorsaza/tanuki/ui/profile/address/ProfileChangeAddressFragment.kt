/*
 * Edit variant of the address form that adds a listener on the next button. Like the add variant,
 * it observes the pending event with the view lifecycle and observes the delegate's secondary
 * screen on refresh.
 */
package com.dorsaza.tanuki.ui.profile.address

import android.view.View
import unnamed.ChangeAddressLambda
import unnamed.ChangeAddressObserver
import unnamed.FragmentProfileAddAddressBinding
import unnamed.ProfileBindingReference
import unnamed.SharedClickListener
import by.kirich1409.viewbindingdelegate.viewBinding

class ProfileChangeAddressFragment : ProfileAddAddressBaseFragment() {

    /**
     * A second binding delegate over the same layout type as the base class's private one.
     */
    private val views: FragmentProfileAddAddressBinding by viewBinding(ProfileBindingReference(1, 13))

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        views.nextButton.setOnClickListener(SharedClickListener(this, 22))
        viewModel.pendingEvent.observe(viewLifecycleOwner, ChangeAddressObserver(0, ChangeAddressLambda(this, 0)))
    }

    override fun onRefresh() {
        delegate.secondaryScreen.observe(this, ChangeAddressObserver(0, ChangeAddressLambda(this, 1)))
    }

}
