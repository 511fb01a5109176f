/*
 * Tells the user that the basket total is below the minimum for delivery and names the missing sum
 * in the basket's currency. The message is built once from basketState when the views are created,
 * so later basket changes do not update it. Both buttons only dismiss the dialog, and it also
 * dismisses itself once the basket becomes null.
 */
package com.dorsaza.tanuki.ui.bottomsheetdialog.delivery

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.sumToDelivery
import com.dorsaza.tanuki.core.model.valueWithCurrency
import unnamed.BackHandler
import unnamed.BasketMenuViewModel
import unnamed.DialogNavigator
import unnamed.FragmentBottomSheetQuestBinding
import unnamed.basketField
import unnamed.basketViewModel
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Всплывающее окно на сообщающее о недостаточности
 * стоимости для корзины
 */
class NotEnoughMoneyDeliveryDialog : BackHandler(R.layout.fragment_bottom_sheet_quest) {
    private val views by viewBinding(FragmentBottomSheetQuestBinding::bind)

    private val basketViewModel: BasketMenuViewModel by lazy { basketViewModel() }

    override fun observeBasket() {
        basketViewModel().basketField.observe(this) {
            if (it == null) {
                dismissSelf()
            }
        }
    }

    override fun initViews(view: View) {
        this.allowDismiss = false
        DialogNavigator.register(this)

        with(views) {
            // If basketState has no value yet, the format argument is null instead of an amount.
            textView.text = getString(
                R.string.minimum_sum_to_delivery,
                basketViewModel.basketState.value?.let { formState ->
                    formState.sumToDelivery.valueWithCurrency(
                        formState.sum.currency
                    )
                }
            )
            acceptButton.text = getString(R.string.go_to_basket )
            closeImageView.setOnClickListener { dismissSelf() }
            acceptButton.setOnClickListener { dismissSelf() }
        }
    }
}
