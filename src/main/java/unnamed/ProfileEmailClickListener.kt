/*
 * Handles two click actions on the add-email profile screen, chosen by key. Key 0 saves the typed
 * email. With no loaded user it shows a toast. An invalid address reveals the error hint and tints
 * the input background. A valid address is stored on the edited user and sent to the view model,
 * and then the dialog closes. Any other key sends the edited user as it stands and toggles the
 * fragment's enabled flag.
 */
package unnamed

import android.view.View
import com.dorsaza.tanuki.R
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.dorsaza.tanuki.ui.communication_channels.ProfileAddEmailFragment

class ProfileEmailClickListener(
    @JvmField val fragment: ProfileAddEmailFragment,
    @JvmField val key: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (key) {
            0 -> {
                if (fragment.profileViewModel
                        .value
                        .userFlow.value == null) {
                    val message = fragment.resources.getString(R.string.profile_editing_unavailable)
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                } else {
                    val editedEmail = fragment
                        .binding()
                        .emailInput
                        .text
                        ?.toString()
                        ?: ""
                    if (EmailValidator.isValid(editedEmail, true)) {
                        // A blank entry is stored as null rather than as an empty string.
                        fragment
                            .editedUser
                            ?.email =
                            "${fragment.binding().emailInput.text}"
                                .takeIf { it.isNotBlank() }
                        fragment.editedUser?.let {
                            fragment.profileViewModel.value
                                .updateUser(it)
                        }
                        DialogNavigator.close(fragment)
                    } else {
                        fragment.binding().errorClue.visibility = View.VISIBLE
                        val context = fragment.context
                        // With no attached context, the tint is cleared to null instead.
                        fragment.binding().inputBackground.backgroundTintList =
                            if (context != null) ContextCompat.getColorStateList(context, R.color.alertError) else null
                    }
                }
            }
            else -> {
                fragment.editedUser?.let {
                    fragment.profileViewModel.value
                        .updateUser(it)
                }
                fragment.toggleEnabledFlag()
                return
            }
        }
    }
}
