/*
 * Bottom-sheet question dialog that asks whether to clear the applied bonus, on the shared quest
 * layout with the clear_bonuse title. observeData watches secondaryScreen, and observeSharedData
 * watches the basket view model's basketState and dialogEvent. Each goes through a ScreenObserver
 * tagged 11 that wraps a CancelPromoObserver chosen by index. Button clicks go to
 * CancelBonusClickListener instances indexed 0 to 2.
 */
package com.dorsaza.tanuki.ui.bottomsheetdialog.delivery

import android.view.View
import com.dorsaza.tanuki.R
import unnamed.ArgsLazy
import unnamed.BackHandler
import unnamed.BasketMenuViewModel
import unnamed.CancelBonusClickListener
import unnamed.CancelBonusDialogArgs
import unnamed.FragmentBottomSheetQuestBinding
import unnamed.LazyFactory
import unnamed.LazyMode
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.ScreenObserver
import unnamed.viewModelLazy
import unnamed.basketViewModel
import unnamed.CancelPromoObserver

class CancelBonusDialog : BackHandler(
    R.layout.fragment_bottom_sheet_quest) {

    val views: FragmentBottomSheetQuestBinding by viewBinding(FragmentBottomSheetQuestBinding::bind)

    /**
     * requireArguments throws IllegalStateException when the dialog was opened without arguments,
     * so args fails on its first read in that case.
     */
    val args: CancelBonusDialogArgs by ArgsLazy(
        CancelBonusDialogArgs::class,
        { requireArguments() }
    )
    /**
     * basketMenuViewModel and activiteViewModel each come from basketViewModel() through their own
     * lazy delegate.
     */
    val basketMenuViewModel by LazyFactory.lazy(LazyMode.SYNCHRONIZED) { basketViewModel() }

    val activiteViewModel: BasketMenuViewModel by LazyFactory.lazy(
        LazyMode.SYNCHRONIZED
    ) { basketViewModel() }

    override fun observeData() {
        viewModelLazy().secondaryScreen.observe(this, ScreenObserver(CancelPromoObserver(this, 2), 11))
    }

    override fun observeSharedData() {
        activiteViewModel.basketState.observe(this, ScreenObserver(CancelPromoObserver(this, 0), 11))
        activiteViewModel.dialogEvent.observe(this, ScreenObserver(CancelPromoObserver(this, 1), 11))
    }

    override fun onViewCreated(view: View) =
        with(this) {
            isDismissEnabled = false

            views.titleText.text = getString(R.string.clear_bonuse)
            views.confirmButton.text
            views.cancelButton.setOnClickListener(CancelBonusClickListener(this, 0))

        }

    override fun initListeners() = with(this) {
        views.confirmButton.setOnClickListener(CancelBonusClickListener(this, 1))
        views.cancelButton.setOnClickListener(CancelBonusClickListener(this, 2))
    }

}
