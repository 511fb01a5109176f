/*
 * Reacts to each repay state for a confirmation dialog. Success pops the dialog's navigation back
 * stack, conflict or expiry throws OrderRepayAbortException out of collect, and an error shows a
 * long toast.
 */
package unnamed

import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.order.repay.fragments.OrderRepayConfirmDialog

internal class OrderRepayStateCollector(
    private val dialog: OrderRepayConfirmDialog
) {

    suspend fun collect(state: OrderRepayState) {
        when (state) {
            OrderRepaySuccess -> {
                NavHostFragment.findNavController(dialog).popBackStack()
            }

            OrderRepayConflict, OrderRepayExpired -> {
                throw OrderRepayAbortException()
            }

            is OrderRepayError -> {
                // requireContext throws if the dialog is no longer attached when the error
                // arrives.
                Toast.makeText(
                    dialog.requireContext(),
                    dialog.getString(R.string.error_something_wrong_title),
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
    }
}
