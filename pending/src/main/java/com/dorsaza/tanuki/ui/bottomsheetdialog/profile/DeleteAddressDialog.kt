package com.dorsaza.tanuki.ui.bottomsheetdialog.profile

import android.view.View

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider

import unnamed.BackHandler
import unnamed.DeleteAddressClickListener
import unnamed.DeleteAddressOwnerProvider
import unnamed.FragmentBottomSheetQuestBinding
import unnamed.FragmentViewBindings
import unnamed.FunctionAdapter2
import unnamed.ProfileDialogCallback
import unnamed.ViewBindingFactory
import unnamed.ViewModelFactory3

/**
 * Uses the same question layout as DeleteFamilyMemberDialog, but leaves the cancel button as the
 * layout has it.
 */
class DeleteAddressDialog : BackHandler(R.layout.fragment_bottom_sheet_quest) {
    val views: FragmentBottomSheetQuestBinding by FragmentViewBindings.viewBinding(this, ViewBindingFactory(1, 0))
    val viewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelFactory3(this, 19, DeleteAddressOwnerProvider(this, 1)))
    /**
     * Synchronized lazy, initialised once even if first read from several threads, unlike
     * viewModel above.
     */
    val dependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DeleteAddressOwnerProvider(this, 0))


    override fun setupObservers() {
        hostViewModel().screen.observe(this, FunctionAdapter2(ProfileDialogCallback(this, 5), '\u0000'))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Post the current screen value again
        val provider = hostViewModel().screen.current() as ScreenProvider
        hostViewModel().screen.update(provider)
    }

    override fun setupViews(view: View) {
        closable = false
        views.questionText.text = getString(R.string.per_area_address_sure_to_remove)
        views.actionButton.text = getString(R.string.per_area_address_clear_all)

        views.closeButton.setOnClickListener(DeleteAddressClickListener(this, 2))
    }

    override fun setupListeners() {
        views.actionButton.setOnClickListener(DeleteAddressClickListener(this, 0))
        views.closeButton.setOnClickListener(DeleteAddressClickListener(this, 1))
    }
}
