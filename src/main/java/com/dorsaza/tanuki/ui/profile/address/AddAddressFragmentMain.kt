/*
 * Extends the add-address form by also observing the view model's pending event and, on refresh,
 * the delegate's secondary screen.
 */
package com.dorsaza.tanuki.ui.profile.address

import android.view.View
import unnamed.MainFragmentLambda
import unnamed.ObserverAdapter

class AddAddressFragmentMain : ProfileAddAddressBaseFragment() {

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        // Bound to viewLifecycleOwner, so this observer is removed when the view is destroyed,
        // even if the fragment remains.
        viewModel.pendingEvent.observe(viewLifecycleOwner, ObserverAdapter(0, MainFragmentLambda(this, 0)))
    }

    override fun onRefresh() {
        delegate.secondaryScreen.observe(this, ObserverAdapter(0, MainFragmentLambda(this, 1)))
    }

    companion object {
        @JvmField
        val defaultMode = 0
    }
}
