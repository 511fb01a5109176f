/*
 * Asks the user to confirm removing a family member whose name comes from the dialog's arguments.
 * It reuses the question layout and makes its cancel button visible as a third action. It closes
 * itself when secondaryScreen emits a screen that is in neither ScreenRegistry.screens nor its own
 * DELETE_FAMILY_MEMBER_DIALOG. Each button gets its own DeleteMemberClickListener.
 */
package com.dorsaza.tanuki.ui.bottomsheetdialog.profile

import android.view.View

import com.dorsaza.tanuki.R

import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.core.model.ScreenProvider
import unnamed.ArgumentsLazy
import unnamed.BackHandler
import unnamed.DeleteFamilyMemberDialogArgs
import unnamed.DeleteMemberClickListener
import unnamed.DialogNavigator
import unnamed.FragmentBottomSheetQuestBinding
import unnamed.ScreenRegistry
import unnamed.familyFormModel

class DeleteFamilyMemberDialog : BackHandler(R.layout.fragment_bottom_sheet_quest) {

    val views: FragmentBottomSheetQuestBinding by viewBinding(FragmentBottomSheetQuestBinding::bind)
    val viewModel by lazy(LazyThreadSafetyMode.NONE) { familyFormModel() }
    /**
     * Assigned with = rather than by, so callers read the arguments through .value. The supplied
     * requireArguments() throws when the dialog has no arguments.
     */
    val memberArgs =
        ArgumentsLazy(DeleteFamilyMemberDialogArgs::class) { requireArguments() }


    override fun setupObservers() {
        router().secondaryScreen.observe(this) { if (it !in ScreenRegistry.screens && it !is ScreenProvider.DELETE_FAMILY_MEMBER_DIALOG) close() }
    }

    override fun setupViews(view: View) {
        closable = false
        DialogNavigator.prepare(this)
        // Set after DialogNavigator.prepare, so this value stands even if prepare assigns its own.
        heightFraction = 1.0
        views.questionText.text = getString(
            R.string.question_to_delete_family_member,
            memberArgs.value.memberName
        )
        views.actionButton.text = getString(R.string.no)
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
