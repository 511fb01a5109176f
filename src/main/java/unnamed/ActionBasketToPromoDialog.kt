/*
 * Navigation action from the basket to the promo dialog that carries a checkbox status and writes
 * it into a Bundle under the key checkboxStatus.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.CheckboxStatus
import java.io.Serializable

data class ActionBasketToPromoDialog(
    val checkboxStatus: CheckboxStatus
) : Restorable {

    override fun getStateId(): Int = R.id.action_basketFragment_to_promoDialog

    override fun saveState(): Bundle = Bundle().apply {
        // Parcelable is tried first, then Serializable. The check is made on the CheckboxStatus
        // class, so every call takes the same branch, and a type with neither throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(CheckboxStatus::class.java)) {
            putParcelable("checkboxStatus", checkboxStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CheckboxStatus::class.java)) {
            putSerializable("checkboxStatus", checkboxStatus as Serializable)
        } else {
            throw UnsupportedOperationException(CheckboxStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    override fun toString(): String {
        return "ActionBasketFragmentToPromoDialog(checkboxStatus=$checkboxStatus)"
    }
}
