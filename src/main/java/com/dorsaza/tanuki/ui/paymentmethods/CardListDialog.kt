/*
 * Bottom sheet listing the saved cards held by the shared order model. The chosen card's id is
 * passed to SharedOrderViewModel.chooseCard and the sheet closes. Progress shows until the card
 * list arrives and again on each card event, and an add-card result closes the sheet.
 */
package com.dorsaza.tanuki.ui.paymentmethods

import android.app.Dialog
import android.view.View
import com.dorsaza.tanuki.R
import org.koin.android.ext.android.inject
import unnamed.BaseBottomSheetDialog
import unnamed.BottomSheetUtils
import unnamed.CardListAdapter
import unnamed.FragmentSelectSavedCardBinding
import unnamed.SavedCardsViewModel
import unnamed.SharedOrderViewModel
import unnamed.getScreenViewModel
import by.kirich1409.viewbindingdelegate.viewBinding

class CardListDialog : BaseBottomSheetDialog(R.layout.fragment_select_saved_card) {

    private val views by viewBinding(FragmentSelectSavedCardBinding::bind)

    private val sharedModel: SharedOrderViewModel by inject()
    private val cardViewModel: SavedCardsViewModel by inject()

    private val cardAdapter: CardListAdapter = CardListAdapter(false)

    override fun observeScreenEvents() {
        getScreenViewModel().backPressedEvent.observe(this) {
        }
    }

    override fun setupDialog(
        dialog: Dialog,
        style: Int
    ) {
        // The sheet opens fully expanded and cannot be closed by back press or outside taps, only
        // by its buttons or an add-card result.
        isCancelable = false
        BottomSheetUtils.expand(this)
    }

    override fun onViewCreated(view: View) {
        views.cardList.adapter = cardAdapter

        views.selectButton.setOnClickListener {
            // selectedId comes from the adapter's own selection, and the sheet closes right after
            // handing it over.
            sharedModel.chooseCard(cardAdapter.selectedId)
            dismiss()
        }

        views.closeButton.setOnClickListener {
            dismiss()
        }

        views.stateView.setOnClickListener {
            views.stateView.showProgress()
        }

        views.stateView.showProgress()
    }

    override fun observeViewModels() {
        sharedModel.savedCards.observe(this) {
            // Each delivered list replaces the adapter's items and ends the progress started in
            // onViewCreated or by a card event.
            cardAdapter.setItems(it)
            views.stateView.hideProgress()
        }

        cardViewModel.cardsEvent.observe(this) {
            views.stateView.showProgress()
        }

        cardViewModel.addCardResult.observe(this) {
            dismiss()
        }
    }
}
