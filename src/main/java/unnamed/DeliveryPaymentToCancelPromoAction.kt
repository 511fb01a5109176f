/*
 * Navigation directions that carry one checkbox status from the delivery payment screen to the
 * cancel promo dialog. The argument bundle is rebuilt on each access, and two instances are equal
 * when their statuses are equal.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.CheckboxStatus

import java.io.Serializable

class DeliveryPaymentToCancelPromoAction(
    private val checkboxStatus: CheckboxStatus
) : NavDirections {
    override val actionId: Int get() = R.id.action_deliveryPaymentFragment_to_cancelPromoDialog
    override val arguments: Bundle get() = Bundle().apply {
        // The check looks at the declared class, not the instance, so every call takes the same
        // branch. Parcelable wins when both interfaces apply, and if neither applies, reading the
        // arguments throws.
        if (Parcelable::class.java.isAssignableFrom(CheckboxStatus::class.java)) {
            putParcelable("checkboxStatus", checkboxStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CheckboxStatus::class.java)) {
            putSerializable("checkboxStatus", checkboxStatus as Serializable)
        } else {
            throw UnsupportedOperationException(CheckboxStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeliveryPaymentToCancelPromoAction

        return checkboxStatus == other.checkboxStatus
    }

    override fun hashCode(): Int {
        return checkboxStatus.hashCode()
    }

    override fun toString(): String {
        return "ActionDeliveryPaymentFragmentToCancelPromoDialog(checkboxStatus=$checkboxStatus)"
    }
}
