/*
 * Bottom-sheet question dialog on the fragment_bottom_sheet_quest layout that asks whether to
 * clear the current promo. It turns off isDismissEnabled, sets the title from clear_current_promo,
 * and hands button clicks to ClickHandler objects that share this fragment and differ only by an
 * index.
 */
package com.dorsaza.tanuki.ui.bottomsheetdialog.delivery

import android.view.View
import com.dorsaza.tanuki.R
import unnamed.ArgsLazy
import unnamed.BackHandler
import unnamed.CancelAutoPromoDialogArgs
import unnamed.ClickHandler
import unnamed.DialogClickListener
import unnamed.FragmentBottomSheetQuestBinding
import unnamed.LazyFactory
import unnamed.LazyMode
import unnamed.ViewBindingFunction
import by.kirich1409.viewbindingdelegate.viewBinding

class CancelAutoPromoDialog :
    BackHandler( R.layout.fragment_bottom_sheet_quest) {

    val views: FragmentBottomSheetQuestBinding by viewBinding(ViewBindingFunction(1,26))

    val viewModel: CancelAutoPromoDialogArgs by ArgsLazy(
        CancelAutoPromoDialogArgs::class,
        DialogClickListener(this, 1)
    )

    val lazyHolder by LazyFactory.lazy(LazyMode.SYNCHRONIZED, DialogClickListener(this, 0))



    override fun onViewCreated(view: View) =
        with(this) {
            isDismissEnabled = false


            views.titleText.text = getString(R.string.clear_current_promo)
            // A View keeps a single click listener, so this index 0 handler is replaced if
            // initListeners runs afterwards and sets index 2 on the same button.
            views.cancelButton.setOnClickListener(ClickHandler(this, 0))
        }

    override fun initListeners() = with(this) {
        views.confirmButton.setOnClickListener(ClickHandler(this, 1))
        views.cancelButton.setOnClickListener(ClickHandler(this, 2))
    }

}
