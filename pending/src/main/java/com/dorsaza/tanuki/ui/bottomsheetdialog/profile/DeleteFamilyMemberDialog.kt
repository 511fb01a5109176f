package com.dorsaza.tanuki.ui.bottomsheetdialog.profile

import android.view.View

import com.dorsaza.tanuki.R

import unnamed.ArgumentsLazy
import unnamed.BackHandler
import unnamed.DeleteMemberClickListener
import unnamed.DeleteMemberOwnerProvider
import unnamed.DialogNavigator
import unnamed.FragmentBottomSheetQuestBinding
import unnamed.FragmentViewBindings
import unnamed.FunctionAdapter2
import unnamed.ProfileDialogCallback
import unnamed.TipsDialogProvider
import unnamed.ViewBindingFactory
import unnamed.ViewModelFactory3

class DeleteFamilyMemberDialog : BackHandler(R.layout.fragment_bottom_sheet_quest) {

    val views: FragmentBottomSheetQuestBinding by FragmentViewBindings.viewBinding(this, ViewBindingFactory(1, 1))
    val viewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelFactory3(this, 20, DeleteMemberOwnerProvider(this, 1)))
    /**
     * This is not a delegate, so it is read through .value, which resolves the arguments on first
     * access.
     */
    val memberArgs =
        ArgumentsLazy(TipsDialogProvider::class, DeleteMemberOwnerProvider(this, 0))


    override fun setupObservers() {
        hostViewModel().secondaryScreen.observe(this, FunctionAdapter2(ProfileDialogCallback(this, 6), 0))
    }

    override fun setupViews(view: View) {
        closable = false
        DialogNavigator.prepare(this)
        heightFraction = 1.0
        // The member name fills the placeholder in the question, so the arguments must be set
        // before the views are built.
        views.questionText.text = getString(
            R.string.question_to_delete_family_member,
            memberArgs.value.memberName
        )
        // actionButton carries the "no" label and cancelButton the "yes" label, so the answer that
        // deletes the member is on cancelButton.
        views.actionButton.text = getString(R.string.no)
        // Made visible so both answers are offered.
        views.cancelButton.visibility = View.VISIBLE
        views.cancelButton.text = getString(R.string.dialog_yes_button_text)

        views.closeButton.setOnClickListener(DeleteMemberClickListener(this, 0))
    }

    override fun setupListeners() {
        views.actionButton.setOnClickListener(DeleteMemberClickListener(this, 1))

        views.cancelButton.setOnClickListener(DeleteMemberClickListener(this, 2))

        views.closeButton.setOnClickListener(DeleteMemberClickListener(this, 3))
    }
}
