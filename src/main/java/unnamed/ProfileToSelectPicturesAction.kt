/*
 * Navigation action to the select-pictures dialog. It saves showDeleteOption and fromScreen into a
 * Bundle under keys that match the property names.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import java.io.Serializable

data class ProfileToSelectPicturesAction(
    val fromScreen: ScreenProvider.PROFILE_MAIN,
    val showDeleteOption: Boolean,
) : Restorable {
    override fun getStateId() = R.id.action_profileFragment_to_selectPicturesDialog
    override fun saveState(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("showDeleteOption", showDeleteOption)
        // The check is on the ScreenProvider class, not on the value. A Java enum implements
        // Serializable, so it takes the second branch. A type that is neither Parcelable nor
        // Serializable makes saveState throw.
        if (Parcelable::class.java.isAssignableFrom(ScreenProvider::class.java)) {
            bundle.putParcelable("fromScreen", fromScreen as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScreenProvider::class.java)) {
            bundle.putSerializable("fromScreen", fromScreen as Serializable)
        } else {
            throw UnsupportedOperationException(
                ScreenProvider::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return bundle
    }

    override fun toString(): String =
        "ActionProfileFragmentToSelectPicturesDialog(fromScreen=$fromScreen, showDeleteOption=$showDeleteOption)"
}
