/*
 * Packs a CheckboxStatus into a Bundle under "checkboxStatus" and reports a fixed action resource
 * id. Equality, hashing and toString depend on checkboxStatus alone.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.CheckboxStatus

import java.io.Serializable

class BasketToCancelBonusDialogDirections(
    val checkboxStatus: CheckboxStatus
) : Restorable {
    override fun saveState(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not on the instance, and Parcelable wins when both
        // apply; a type with neither fails only when saveState runs, not at construction.
        if (Parcelable::class.java.isAssignableFrom(CheckboxStatus::class.java)) {
            result.putParcelable("checkboxStatus", checkboxStatus as Parcelable)
        } else
        if (Serializable::class.java.isAssignableFrom(CheckboxStatus::class.java)) {
            result.putSerializable("checkboxStatus", checkboxStatus as Serializable)
        } else {
            throw UnsupportedOperationException(CheckboxStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun getStateId(): Int {
        return R.id.action_basketFragment_to_cancelBonusDialog
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasketToCancelBonusDialogDirections)return false
        if (checkboxStatus != other.checkboxStatus) return false
        return true
    }

    override fun hashCode(): Int {
        return checkboxStatus.hashCode()
    }

    override fun toString(): String {
        return "ActionBasketFragmentToCancelBonusDialog(checkboxStatus=$checkboxStatus)"
    }
}
