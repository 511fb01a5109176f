/*
 * Bottom-sheet question dialog for clearing an applied discount, on the shared quest layout with
 * the clear_discount title. It observes only secondaryScreen, through a ScreenObserver tagged 0
 * around CancelPromoObserver index 2, and touches that value again in onDestroy. Clicks go to
 * CancelDiscountClickListener instances indexed 0 to 2.
 */
package com.dorsaza.tanuki.ui.bottomsheetdialog.delivery

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import unnamed.ArgsLazy
import unnamed.BackHandler
import unnamed.CancelDiscountClickListener
import unnamed.CancelDiscountDialogArgs
import unnamed.FragmentBottomSheetQuestBinding
import unnamed.LazyFactory
import unnamed.LazyMode
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.ScreenObserver
import unnamed.viewModelLazy
import unnamed.basketViewModel
import unnamed.CancelPromoObserver

class CancelDiscountDialog : BackHandler(
    R.layout.fragment_bottom_sheet_quest) {

    val views: FragmentBottomSheetQuestBinding by viewBinding(FragmentBottomSheetQuestBinding::bind)


    val basketMenuViewModel by LazyFactory.lazy(LazyMode.SYNCHRONIZED) { basketViewModel() }


    val args: CancelDiscountDialogArgs by ArgsLazy(
        CancelDiscountDialogArgs::class,
        { requireArguments() }
    )

    override fun observeData() {
        viewModelLazy().secondaryScreen.observe(
            this,
            ScreenObserver(CancelPromoObserver(this, 2), 0)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and writes secondaryScreen's current value back unchanged.
        // The cast throws ClassCastException if that value is non-null and not a ScreenProvider.
        val provider = viewModelLazy().secondaryScreen.value as ScreenProvider?
        viewModelLazy().secondaryScreen.value = provider
    }

    override fun onViewCreated(view: View) =
        with(this) {
            isDismissEnabled = false

            views.titleText.text = getString(R.string.clear_discount)
            views.confirmButton.text
            views.cancelButton.setOnClickListener(CancelDiscountClickListener(this, 0))

        }

    override fun initListeners() = with(this) {
        views.confirmButton.setOnClickListener(CancelDiscountClickListener(this, 1))
        views.cancelButton.setOnClickListener(CancelDiscountClickListener(this, 2))
    }

}
