/*
 * Bottom sheet telling the user that promo codes are cancelled with self-pickup. It shares its
 * layout, basket observer and button wiring with the bonus-warning dialog and differs only in the
 * message string. Non-null basket updates set DeliveryMethodViewModel.selectedDelivery to the
 * basket's delivery type.
 */
package com.dorsaza.tanuki.ui.bottomsheetdialog.delivery

import android.view.View
import androidx.navigation.fragment.navArgs
import org.koin.android.ext.android.get
import unnamed.basketField
import com.dorsaza.tanuki.R
import unnamed.BackHandler
import unnamed.BasketMenuViewModel
import unnamed.DeliveryMethodViewModel
import unnamed.FragmentBottomSheetQuestBinding
import unnamed.RestaurantDialogArgs
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Диалоговое окно, сообщающее об отмене промо-коадв при оформлении самовывоза
 */
class HintSelfDeliveryCancelPromoDialog : BackHandler(R.layout.fragment_bottom_sheet_quest){

    private val views by viewBinding(FragmentBottomSheetQuestBinding::bind)
    private val args: RestaurantDialogArgs by navArgs()

    private val basketViewModel: BasketMenuViewModel by lazy { get<BasketMenuViewModel>() }

    /**
     * Fetched from Koin on first access, so the instance's lifetime depends on how the module
     * declares it.
     */
    private val viewModel: DeliveryMethodViewModel by lazy { get<DeliveryMethodViewModel>() }

    override fun observeBasket() {
        basketViewModel.basketField.observe(this) { basket ->
            if(basket != null){
                viewModel.selectedDelivery = basket.deliveryTypeId
            }
        }
    }

    override fun initViews(view: View) {
        this.allowDismiss = false

        views.textView.text = getString(R.string.hint_delivery_dialog_promo_cancel)
        views.acceptButton.text = getString(R.string.hint_delivery_dialog_promo_cancel_accept_button)
    }

    override fun initListeners() {
        // Accept and close are routed to the view model's accept and reject callbacks rather than
        // closing the sheet here.
        views.acceptButton.setOnClickListener { viewModel.onCancelPromoDialogAccepted() }
        views.closeImageView.setOnClickListener { viewModel.onCancelPromoDialogRejected() }
    }

}
