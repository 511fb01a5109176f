package com.dorsaza.tanuki.ui.profile

import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.CardsModel
import org.koin.android.ext.android.get
import unnamed.FragmentBottomSheetQuestBinding
import unnamed.PaymentMethodViewModel
import unnamed.DeleteCardCallback
import unnamed.TanukiBottomSheetDialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding

class ProfileDeleteCardDialog :
    TanukiBottomSheetDialogFragment(R.layout.fragment_bottom_sheet_quest) {
    /**
     * Must be set before accept is tapped. A null value is passed on unchanged.
     */
    @JvmField var selectedCard: CardsModel? = null
    val views: FragmentBottomSheetQuestBinding by viewBinding(FragmentBottomSheetQuestBinding::bind)
    val viewModel: PaymentMethodViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }


    override fun onViewReady(view: View) {
        dismissible = false
        views.btnAccept.text = getString(R.string.profile_delete_card_accept)

        views.btnCancel.setOnClickListener {
            dismiss()
        }

        views.btnAccept.setOnClickListener {
            viewModel.disablePayMethod(selectedCard)
        }

        // This replaces the earlier cancel listener, so cancel also resets the selected card.
        views.btnCancel.setOnClickListener {
            viewModel.resetSelectedCard()
            dismiss()
        }
    }

    override fun observeData() {
        // Closes on the delete's answer (an error, or the card deleted), and once the app's current screen changes after it opens.
        viewModel.errorDeleteCardMutableLiveData.observeChanges(this) { dismiss() }
        viewModel.deleteCardModelMutableLiveData.observeChanges(this) { dismiss() }
        // The card whose delete control the cards screen tapped: the sheet names it and deletes it on accept.
        viewModel.savedCards.observe(this) { DeleteCardCallback(this, 0).invoke(it) }
    }

    override fun observeNavigation() {
        delegate.currentScreen.observeChanges(this) { dismiss() }
    }


}
