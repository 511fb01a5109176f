/*
 * Bottom sheet that asks the user to confirm cancelling a card payment. Confirming closes the
 * sheet and posts a fragment result under "IS_CANCELLATION_CONFIRM" with "IS_CONFIRM" set to true,
 * which the listener in PaymentCardFragment.showCancellationDialog uses to leave the payment page.
 * Declining only closes the sheet.
 */
package com.dorsaza.tanuki.ui.payment

import android.view.View
import androidx.navigation.fragment.navArgs
import com.dorsaza.tanuki.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseBottomSheetDialog
import unnamed.BundleUtils
import unnamed.CancelPaymentDialogArgs
import unnamed.FragmentBottomSheetQuestBinding
import unnamed.NavigationHelper
import unnamed.ObserverUtils
import unnamed.PaymentCardViewModel
import unnamed.PaymentViewModel
import unnamed.SharedOrderViewModel
import by.kirich1409.viewbindingdelegate.viewBinding

class CancelPaymentDialog : BaseBottomSheetDialog(R.layout.fragment_bottom_sheet_quest) {

    private val views by viewBinding(FragmentBottomSheetQuestBinding::bind)

    private val viewModel: PaymentCardViewModel by viewModel()

    private val args: CancelPaymentDialogArgs by navArgs()

    private val parentModel: PaymentViewModel by inject()
    private val sharedModel: SharedOrderViewModel by inject()

    override fun onViewCreated(view: View) {
        // Back press and outside taps do not close the sheet, so the two buttons are the only ways
        // out.
        isCancelable = false

        views.titleText.text = getString(R.string.cancel_payment)

        views.confirmButton.text = getString(R.string.yes_cancel)
        views.confirmButton.setOnClickListener {
            dismissWithConfirmation()
        }
        views.declineButton.setOnClickListener {
            NavigationHelper.findNavController(this).popBackStack()
        }

        sharedModel.orderState.observe(this) {
        }

        // The order comes from the navigation arguments that PaymentCardFragment passes when it
        // opens this sheet.
        viewModel.setModel(args.order)
        ObserverUtils.observe(viewModel.orderStatus, this) {
        }

    }

    /**
     * The key and the "IS_CONFIRM" flag must match what PaymentCardFragment reads. The fragment
     * manager keeps a result until a started listener for that key takes it.
     */
    fun dismissWithConfirmation() {
        // Navigate back first
        NavigationHelper.findNavController(this).popBackStack()

        // Send cancellation confirmation to parent after navigation
        parentFragmentManager.setFragmentResult(
            "IS_CANCELLATION_CONFIRM",
            BundleUtils.bundleOf(
                "IS_CONFIRM" to true
            ),
        )
    }
}
