/*
 * Bottom-sheet question dialog for clearing an applied promo code, on the shared quest layout with
 * the clear_promo title. observeData watches secondaryScreen, and observeSharedData watches
 * basketState and dialogEvent of the basket view model. All three go through a ScreenObserver
 * tagged 12, with CancelPromoObserver indexes 2, 0 and 1. Clicks go to CancelPromoButtonListener
 * indexes 0 to 2.
 */
package com.dorsaza.tanuki.ui.bottomsheetdialog.delivery

import android.view.View
import com.dorsaza.tanuki.R
import unnamed.ArgsLazy
import unnamed.BackHandler
import unnamed.BasketMenuViewModel
import unnamed.CancelPromoButtonListener
import unnamed.CancelPromoDialogArgs
import unnamed.CancelPromoObserver
import unnamed.FragmentBottomSheetQuestBinding
import unnamed.LazyFactory
import unnamed.LazyMode
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.ScreenObserver
import unnamed.viewModelLazy
import unnamed.basketViewModel

class CancelPromoDialog :
    BackHandler( R.layout.fragment_bottom_sheet_quest) {

    val views: FragmentBottomSheetQuestBinding by viewBinding(FragmentBottomSheetQuestBinding::bind)

    val args: CancelPromoDialogArgs by ArgsLazy(
        CancelPromoDialogArgs::class,
        { requireArguments() }
    )

    val basketMenuViewModel by LazyFactory.lazy(LazyMode.SYNCHRONIZED) { basketViewModel() }

    /**
     * Built from the same basketViewModel() call as basketMenuViewModel, but typed as
     * BasketMenuViewModel for the observers below.
     */
    val activiteViewModel: BasketMenuViewModel by LazyFactory.lazy(
        LazyMode.SYNCHRONIZED
    ) { basketViewModel() }

    override fun observeData() {
        viewModelLazy().secondaryScreen.observe(this, ScreenObserver(CancelPromoObserver(this, 2), 12))
    }

    override fun observeSharedData() {
        activiteViewModel.basketState.observe(this, ScreenObserver(CancelPromoObserver(this, 0), 12))
        activiteViewModel.dialogEvent.observe(this, ScreenObserver(CancelPromoObserver(this, 1), 12))
    }

    override fun onViewCreated(view: View) =
        with(this) {
            isDismissEnabled = false

            views.titleText.text = getString(R.string.clear_promo)
            views.confirmButton.text
            // The cancel button gets a listener here and again in initListeners. A View holds one
            // click listener, so whichever call runs last decides it.
            views.cancelButton.setOnClickListener(CancelPromoButtonListener(this, 0))

        }

    override fun initListeners() = with(this) {
        views.confirmButton.setOnClickListener(CancelPromoButtonListener(this, 1))
        views.cancelButton.setOnClickListener(CancelPromoButtonListener(this, 2))
    }

}
