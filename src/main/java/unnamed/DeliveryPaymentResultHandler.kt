/*
 * Turns a delivery payment result into UI. Success navigates from the delivery payment screen to
 * the receipt email bottom sheet, and an error shows a short toast with the generic error title.
 */
package unnamed

import android.widget.Toast
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.delivery.DeliveryPaymentFragment

class DeliveryPaymentResultHandler(private val fragment: DeliveryPaymentFragment) {

    fun handle(result: DeliveryResult) {
        when (result) {
            SuccessState -> SharedUtils.navigateTo(fragment, NavAction(R.id.action_deliveryPaymentFragment_to_receiptEmailBottomSheet))
            is ErrorState -> Toast.makeText(fragment.requireContext(), fragment.requireContext().getText(R.string.error_something_wrong_title), Toast.LENGTH_SHORT).show()
        }
    }
}
