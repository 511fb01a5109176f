/*
 * Bottom sheet with a single button that closes it; it also closes itself when the basket becomes
 * null.
 */
package com.dorsaza.tanuki.ui.bottomsheetdialog.delivery

import android.app.Dialog
import android.view.View
import com.dorsaza.tanuki.R
import unnamed.BackHandler
import unnamed.FragmentStopListDialogBinding
import unnamed.basketField
import unnamed.basketViewModel
import by.kirich1409.viewbindingdelegate.viewBinding

class StopListDialog : BackHandler(R.layout.fragment_stop_list_dialog) {
    private val views by viewBinding(FragmentStopListDialogBinding::bind)

    override fun observeBasket() {
        basketViewModel().basketField.observe(this) { basket ->
            if (basket == null) {
                dismissSelf()
            }
        }
    }

    /**
     * Back press only clears allowDismiss and does not call dismissSelf, unlike the button.
     */
    override fun onBackPressed(dialog: Dialog, which: Int) {
        allowDismiss = false
    }

    override fun initViews(view: View) {
        views.toBasketButton.setOnClickListener { dismissSelf() }
    }
}
