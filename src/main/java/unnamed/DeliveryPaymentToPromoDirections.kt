/*
 * Navigation action that carries a CheckboxStatus to the promo dialog. saveState packs the status
 * into a Bundle under "checkboxStatus", and getStateId returns the action's resource id. Equality,
 * hashCode and toString depend only on the status.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.CheckboxStatus

import java.io.Serializable

class DeliveryPaymentToPromoDirections(
    val checkboxStatus: CheckboxStatus
) : Restorable {
    override fun saveState(): Bundle {
        val result = Bundle()
        // The branch depends on the declared class, not the runtime value. Parcelable is tried
        // first, then Serializable, and if CheckboxStatus is neither, every call throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(CheckboxStatus::class.java)) {
            result.putParcelable("checkboxStatus", this.checkboxStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CheckboxStatus::class.java)) {
            result.putSerializable("checkboxStatus", this.checkboxStatus as Serializable)
        } else {
            throw UnsupportedOperationException(
                "${CheckboxStatus::class.java.name} must implement Parcelable or " +
                    "Serializable or must be an Enum."
            )
        }
        return result
    }

    override fun getStateId(): Int = R.id.action_deliveryPaymentFragment_to_promoDialog

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The safe cast makes null or any other type return false.
        val that = other as? DeliveryPaymentToPromoDirections ?: return false

        return this.checkboxStatus == that.checkboxStatus
    }

    override fun hashCode(): Int = this.checkboxStatus.hashCode()

    override fun toString(): String =
        "ActionDeliveryPaymentFragmentToPromoDialog(checkboxStatus=${this.checkboxStatus})"
}
