/*
 * Bottom sheet warning that earned bonus points will be lost with self-pickup, with its accept and
 * close actions forwarded to DeliveryMethodViewModel. While it is shown, each non-null basket
 * update copies its deliveryTypeId into the view model's selectedDelivery, and null baskets are
 * ignored. Both view models come from Koin and are fetched on first use.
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
 * Диалоговое окно, предупреждающее о сгорании заработанных баллов при оформлении самовывоза
 */
class HintSelfDeliveryCancelBonusesDialog : BackHandler(R.layout.fragment_bottom_sheet_quest){

    private val views by viewBinding(FragmentBottomSheetQuestBinding::bind)
    private val args: RestaurantDialogArgs by navArgs()

    private val basketViewModel: BasketMenuViewModel by lazy { get<BasketMenuViewModel>() }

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

        views.textView.text = getString(R.string.hint_delivery_dialog_bonuses_cancel)
        views.acceptButton.text = getString(R.string.hint_delivery_dialog_promo_cancel_accept_button)
    }

    override fun initListeners() {
        // Neither button dismisses the dialog here; each only reports the choice to the view
        // model.
        views.acceptButton.setOnClickListener { viewModel.onCancelPromoDialogAccepted() }
        views.closeImageView.setOnClickListener { viewModel.onCancelPromoDialogRejected() }
    }
}
