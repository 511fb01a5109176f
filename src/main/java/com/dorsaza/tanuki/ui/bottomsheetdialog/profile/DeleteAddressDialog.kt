/*
 * A bottom sheet asking whether to remove addresses, built on the shared
 * fragment_bottom_sheet_quest layout. setupViews fills the question and action texts, and
 * setupListeners wires the action and close buttons. Screens emitted on the host's secondaryScreen
 * go to a profile dialog callback. When the sheet is destroyed, it pushes the current
 * secondaryScreen value back through setImmediately.
 */
package com.dorsaza.tanuki.ui.bottomsheetdialog.profile

import android.view.View

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider

import unnamed.BackHandler
import unnamed.DeleteAddressClickListener
import unnamed.DeleteAddressOwnerProvider
import unnamed.FragmentBottomSheetQuestBinding
import unnamed.ScreenObserver
import unnamed.hostViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.ProfileDialogCallback
import unnamed.ProfileViewModel
import unnamed.ProfileViewModelInitializer

class DeleteAddressDialog : BackHandler(R.layout.fragment_bottom_sheet_quest) {
    val views: FragmentBottomSheetQuestBinding by viewBinding(FragmentBottomSheetQuestBinding::bind)
    val viewModel: ProfileViewModel by lazy(LazyThreadSafetyMode.NONE, ProfileViewModelInitializer(this, 19, DeleteAddressOwnerProvider(this, 1)))
    /**
     * Unlike viewModel, this lazy locks on first access, so two threads reading it at once run the
     * provider only once.
     */
    val dependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DeleteAddressOwnerProvider(this, 0))


    override fun setupObservers() {
        hostViewModel().secondaryScreen.observe(this, ScreenObserver(ProfileDialogCallback(this, 5), '\u0000'))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hand the current screen value again, at once: a screen posted meanwhile (the delete's success) still follows it
        val provider = hostViewModel().secondaryScreen.value as ScreenProvider
        hostViewModel().secondaryScreen.setImmediately(provider)
    }

    override fun setupViews(view: View) {
        closable = false
        views.questionText.text = getString(R.string.per_area_address_sure_to_remove)
        views.actionButton.text = getString(R.string.per_area_address_clear_all)

        // setOnClickListener keeps a single listener, so the closeButton listener used is
        // whichever of this call and the one in setupListeners runs later.
        views.closeButton.setOnClickListener(DeleteAddressClickListener(this, 2))
    }

    override fun setupListeners() {
        views.actionButton.setOnClickListener(DeleteAddressClickListener(this, 0))
        views.closeButton.setOnClickListener(DeleteAddressClickListener(this, 1))
    }
}
