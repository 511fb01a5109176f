/*
 * Base form fragment for adding or editing a user address. It binds its layout through a
 * view-binding delegate, gets a profile view model lazily, and observes the view model's selected
 * address, save state and image result. Click listeners go on the address row, the entrance edit
 * icon, and the back and close buttons, and the keyboard is hidden on outside touches.
 * observeData, observeEvents, observeResults and setupScreen are final, so subclasses customise
 * the form through onViewBound and the other non-final hooks, such as onRefresh.
 */
package com.dorsaza.tanuki.ui.profile.address

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.UserAddressModel
import unnamed.AddAddressClickListener
import unnamed.AddAddressLambda
import unnamed.AddAddressObserver
import unnamed.AddressBindingReference
import unnamed.AddressViewModelInitializer
import unnamed.BaseLifecycleFragment
import unnamed.AddressFormLambda
import unnamed.FragmentProfileAddAddressBinding
import unnamed.KeyboardUtils
import unnamed.ProfileViewModel
import unnamed.ScreenObserver
import by.kirich1409.viewbindingdelegate.viewBinding

open class ProfileAddAddressBaseFragment : BaseLifecycleFragment(R.layout.fragment_profile_add_address) {

    var addressData: UserAddressModel? = null

    /** The address that the form edits (AddressFormLambda fills it, AddAddressClickListener saves it). */
    var tempAddress = UserAddressModel()

    private val views: FragmentProfileAddAddressBinding by viewBinding(AddressBindingReference(1, 10))
    /**
     * Reads through the same delegate as views, so it is only usable while the fragment's view
     * exists.
     */
    val binding: FragmentProfileAddAddressBinding get() = views

    val viewModel: ProfileViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        AddressViewModelInitializer(this, 2, AddAddressLambda(this, 0))
    )

    final override fun observeData() {
        viewModel.selectedAddress.observe(this, ScreenObserver(AddressFormLambda(this, 5), '\u0000'))
    }

    final override fun observeEvents() {
        viewModel.saveState.observe(this, AddAddressObserver(this, 0))
    }

    override fun onViewBound(view: View) {
        views.addressLayout.setOnClickListener(AddAddressClickListener(this, 0))
        views.editEntranceImageView.setOnClickListener(AddAddressClickListener(this, 1))
        views.backButton.setOnClickListener(AddAddressClickListener(this, 2))
        views.closeButton.setOnClickListener(AddAddressClickListener(this, 3))
        KeyboardUtils.hideKeyboardOnTouch(this)
    }

    final override fun observeResults() {
        viewModel.imageResult.observe(this, AddAddressObserver(this, 1))
    }

    final override fun setupScreen() {
        setupToolbar()
        setupBottomBar()
    }
}
