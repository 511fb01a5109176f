package com.dorsaza.tanuki.ui.bottomsheetdialog.delivery

import android.view.View
import com.dorsaza.tanuki.R
import unnamed.BackHandler
import unnamed.BasketMenuViewModel
import unnamed.DispatchingLambda2
import unnamed.FragmentBottomSheetInfoBinding
import unnamed.FragmentClickListener
import unnamed.LazyFactory
import unnamed.LazyMode
import unnamed.SwitchFunction0
import unnamed.TypedObserver
import unnamed.ViewBindingFactory
import by.kirich1409.viewbindingdelegate.viewBinding

class FreeDeliveryBasketDialog :
    BackHandler(R.layout.fragment_bottom_sheet_info) {

    val activiteViewModel: BasketMenuViewModel by LazyFactory.lazy(
        LazyMode.SYNCHRONIZED,
        SwitchFunction0(this, 7)
    )

    /**
     * Private, so the binding is reached only from inside this dialog.
     */
    private val views: FragmentBottomSheetInfoBinding by viewBinding(ViewBindingFactory(1,11))

    override fun observeData()  {
        viewModelLazy().screenEvent.observe(this, TypedObserver(19, DispatchingLambda2(this, 1)))
    }

    /**
     * Here this hook registers an observer on the shared basket dialog events; the only click
     * handler is set in onViewCreated.
     */
    override fun initListeners() {
        activiteViewModel.dialogEvent.observe(this, TypedObserver(19, DispatchingLambda2(this, 0)))
    }

    override fun onViewCreated(view: View) =
        with(this) {
            isDismissEnabled = false
            // The single action button is the only interactive control on this info sheet.
            views.actionButton.setOnClickListener(FragmentClickListener(this, 12))

            views.titleText.text = getString(R.string.delivery)

        }
}
