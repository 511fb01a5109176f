/*
 * One click listener serves several controls of the add-address screen, and actionType chooses
 * what a click does. Saving first checks the apartment field, then copies the inputs into the
 * fragment's temporary address, starts loading on the view model and launches SaveAddressCoroutine
 * in its scope. The other types refresh the screen or hide the soft keyboard through either the
 * content layout or the parent layout.
 */
package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dorsaza.tanuki.ui.profile.address.ProfileAddAddressBaseFragment
import kotlinx.coroutines.launch

class AddAddressClickListener(
    private val fragment: ProfileAddAddressBaseFragment,
    private val actionType: Int, // 0 = save, 2 and above = hide keyboard
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                // The error is hidden first, so an error left from an earlier click disappears
                // once the apartment is filled in.
                fragment.binding.apartmentError.visibility = View.GONE
                if (fragment.binding.apartmentInput.text.toString().isBlank()) {
                    fragment.binding.apartmentError.visibility = View.VISIBLE
                    return
                }
                val viewModel = fragment.viewModel
                val userAddress = fragment.tempAddress
                // Blank inputs are stored as null rather than as empty strings. The apartment is
                // already known to be non-blank at this point.
                userAddress.apartments = fragment.binding.apartmentInput.text.toString().ifBlank { null }
                userAddress.entrance = fragment.binding.entranceInput.text.toString().ifBlank { null }
                userAddress.floor = fragment.binding.floorInput.text.toString().ifBlank { null }
                userAddress.intercom = fragment.binding.intercomInput.text.toString().ifBlank { null }
                viewModel.startLoading()
                viewModel.scope().launch { SaveAddressCoroutine(viewModel, userAddress).run() }
            }
            1 -> {
                fragment.refreshScreen()
            }
            2 -> {
                val context = fragment.requireActivity()
                val contentLayout = fragment.binding.addressContentLayout
                (context.getSystemService("input_method") as InputMethodManager)
                    .hideSoftInputFromWindow(contentLayout.windowToken, 0)
            }
            else -> {
                // Any value other than 0, 1 or 2, negatives included, hides the keyboard using the
                // parent layout's window token.
                val context = fragment.requireActivity()
                val parentLayout = fragment.binding.addressParentLayout
                (context.getSystemService("input_method") as InputMethodManager)
                    .hideSoftInputFromWindow(parentLayout.windowToken, 0)
            }
        }
    }

}
