/*
 * Informational bottom sheet on the fragment_bottom_sheet_info layout, with the delivery title and
 * one action button handled by FragmentClickListener index 12. It watches secondaryScreen in
 * observeData and the basket view model's dialogEvent in initListeners, each through a
 * ScreenObserver tagged 19.
 */
package com.dorsaza.tanuki.ui.bottomsheetdialog.delivery

import android.view.View
import com.dorsaza.tanuki.R
import unnamed.BackHandler
import unnamed.BasketMenuViewModel
import unnamed.FragmentBottomSheetInfoBinding
import unnamed.FragmentClickListener
import unnamed.LazyFactory
import unnamed.LazyMode
import unnamed.ScreenObserver
import unnamed.CancelPromoObserver
import unnamed.viewModelLazy
import unnamed.basketViewModel
import by.kirich1409.viewbindingdelegate.viewBinding

class FreeDeliveryBasketDialog :
    BackHandler(R.layout.fragment_bottom_sheet_info) {

    val activiteViewModel: BasketMenuViewModel by LazyFactory.lazy(
        LazyMode.SYNCHRONIZED
    ) { basketViewModel() }

    private val views: FragmentBottomSheetInfoBinding by viewBinding(FragmentBottomSheetInfoBinding::bind)

    override fun observeData()  {
        viewModelLazy().secondaryScreen.observe(this, ScreenObserver(CancelPromoObserver(this, 2), 19))
    }

    override fun initListeners() {
        // Each dialogEvent passed on by the ScreenObserver closes this sheet through dismissSelf.
        // This observer is registered in initListeners, not in observeSharedData.
        activiteViewModel.dialogEvent.observe(this, ScreenObserver({ dismissSelf() }, 19))
    }

    override fun onViewCreated(view: View) =
        with(this) {
            isDismissEnabled = false
            views.actionButton.setOnClickListener(FragmentClickListener(this, 12))

            views.titleText.text = getString(R.string.delivery)

        }
}
