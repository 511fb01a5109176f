/*
 * Bottom-sheet question dialog that asks to empty the basket, on the shared quest layout with the
 * clear_basket title and a yes_clear_all confirm label. Both buttons are wired in onViewCreated to
 * ClearBasketListener indexes 0 and 1. secondaryScreen is watched through a ScreenObserver tagged
 * 0 around ClearBasketOkListener.
 */
package com.dorsaza.tanuki.ui.bottomsheetdialog.delivery

import android.view.View
import com.dorsaza.tanuki.R
import unnamed.BackHandler
import unnamed.ClearBasketListener
import unnamed.ClearBasketOkListener
import unnamed.DialogNavigator
import unnamed.FragmentBottomSheetQuestBinding
import unnamed.ScreenObserver
import unnamed.BasketMenuViewModel
import unnamed.viewModelLazy
import unnamed.basketViewModel
import unnamed.LazyFactory
import unnamed.LazyMode
import by.kirich1409.viewbindingdelegate.viewBinding

class ClearBasketDialog : BackHandler(R.layout.fragment_bottom_sheet_quest) {

    val views: FragmentBottomSheetQuestBinding by viewBinding(FragmentBottomSheetQuestBinding::bind)

    val basketMenuViewModel: BasketMenuViewModel by LazyFactory.lazy(LazyMode.SYNCHRONIZED) { basketViewModel() }

    override fun observeData() {
        viewModelLazy().secondaryScreen.observe(this, ScreenObserver(ClearBasketOkListener(this, 0), 0))
    }

    override fun onViewCreated(view: View) =
        with(this) {
            isDismissEnabled = false
            // DialogNavigator.prepare receives this dialog after isDismissEnabled is turned off
            // and before any text or listener is set.
            DialogNavigator.prepare(this)

            views.titleText.text = getString(R.string.clear_basket)
            views.confirmButton.text = getString(R.string.yes_clear_all)
            views.cancelButton.setOnClickListener(ClearBasketListener(this, 0))
            views.confirmButton.setOnClickListener(ClearBasketListener(this, 1))
        }
}
