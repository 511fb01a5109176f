/*
 * Describes the navigation from profile editing to the picture selection dialog, carrying the
 * origin screen and whether deleting is offered. getStateId returns the action's resource id, and
 * saveState packs both arguments into a Bundle.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import java.io.Serializable

class ProfileEditToSelectPicturesAction(
    val fromScreen: ScreenProvider.PROFILE_EDIT,
    val showDeleteOption: Boolean
) : Restorable {
    override fun getStateId(): Int =
        R.id.action_profileEditFragment_to_selectPicturesDialog

    override fun saveState(): Bundle {
        val result = Bundle()
        result.putBoolean("showDeleteOption", this.showDeleteOption)
        // Checks ScreenProvider's class at runtime: Parcelable is tried first, then Serializable,
        // and if it implements neither the method throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ScreenProvider::class.java)) {
            result.putParcelable("fromScreen", this.fromScreen as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScreenProvider::class.java)) {
            result.putSerializable("fromScreen", this.fromScreen as Serializable)
        } else {
            throw UnsupportedOperationException(
                ScreenProvider::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass is never equal to this one.
        if (other == null || javaClass != other.javaClass) return false

        other as ProfileEditToSelectPicturesAction
        if (this.fromScreen != other.fromScreen) return false
        if (this.showDeleteOption != other.showDeleteOption) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the screen hash and the flag hash with multiplier 31, matching the two fields
        // compared in equals.
        var result = this.fromScreen.hashCode()
        result = 31 * result + this.showDeleteOption.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionProfileEditFragmentToSelectPicturesDialog(" +
                "fromScreen=${this.fromScreen}, " +
                "showDeleteOption=${this.showDeleteOption})"
    }
}
