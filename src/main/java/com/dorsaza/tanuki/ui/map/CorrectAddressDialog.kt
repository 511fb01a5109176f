/*
 * Shows a non-cancelable dialog on the quest bottom-sheet layout that asks the user to set the
 * correct address. Its close icon dismisses it even after the host's state has been saved.
 */
package com.dorsaza.tanuki.ui.map

import android.view.View
import com.dorsaza.tanuki.R
import unnamed.DialogWrapper
import unnamed.FragmentBottomSheetQuestBinding
import unnamed.cancelable
import by.kirich1409.viewbindingdelegate.viewBinding

class CorrectAddressDialog : DialogWrapper(R.layout.fragment_bottom_sheet_quest) {

    private val views by viewBinding(FragmentBottomSheetQuestBinding::bind)

    override fun bindViews(view: View) = with(views) {
        cancelable = false
        textView.text = getString(com.dorsaza.tanuki.R.string.set_correct_address)
        acceptButton.text = getString(com.dorsaza.tanuki.R.string.ok)
        closeImageView.setOnClickListener { dismissAllowingStateLoss() }
    }
}
