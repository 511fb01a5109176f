package unnamed

import android.view.View
import com.dorsaza.tanuki.R
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.dorsaza.tanuki.ui.communication_channels.ProfileAddEmailFragment

class ProfileEmailClickListener(
    @JvmField val clazz: ProfileAddEmailFragment,
    @JvmField val key: Int
) : View.OnClickListener {
    /**
     * key 0 validates and saves the email; any other key saves the edited user and toggles the
     * enabled flag.
     */
    override fun onClick(p0: View) {
        when (key) {
            0 -> {
                // Without a loaded user the edit is refused and a message is posted instead.
                if (clazz.profileViewModel
                        .value
                        .userFlow.value == null) {
                    val message = clazz.resources.getString(R.string.profile_editing_unavailable)
                    Toast.makeText(clazz.requireContext(), message, Toast.LENGTH_SHORT).show()
                } else {
                    val editedEmail = clazz
                        .binding()
                        .emailInput
                        .text
                        ?.toString()
                        ?: ""
                    if (EmailValidator.isValid(editedEmail, true)) {
                        // A blank input is stored as null.
                        clazz
                            .editedUser
                            ?.email =
                            "${clazz.binding().emailInput.text}"
                                .takeIf { it.isNotBlank() }
                        clazz.editedUser?.let {
                            clazz.profileViewModel.value
                                .updateUser(it)
                        }
                        // Navigation happens right after the update is requested, without waiting
                        // for its result.
                        DialogNavigator.close(clazz)
                    } else {
                        clazz.binding().errorClue.visibility = View.VISIBLE
                        val context = clazz.context
                        // Without a context the tint is cleared rather than set.
                        clazz.binding().inputBackground.backgroundTintList =
                            if (context != null) ContextCompat.getColorStateList(context, R.color.alertError) else null
                    }
                }
            }
            else -> {
                clazz.editedUser?.let {
                    clazz.profileViewModel.value
                        .updateUser(it)
                }
                clazz.toggleEnabledFlag()
                return
            }
        }
    }
}
