/*
 * Stores the checkbox status in a Bundle under the key checkboxStatus and reports the navigation
 * action id this state belongs to.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.CheckboxStatus
import java.io.Serializable

/**
 * Navigation action from the delivery payment screen to the cancel bonus dialog.
 */
data class CancelBonusDialogAction(
    val checkboxStatus: CheckboxStatus
) : Restorable {

    /**
     * Parcelable is checked before Serializable, so a type implementing both is stored as
     * Parcelable; enums take the Serializable branch.
     */
    override fun saveState(): Bundle =
        Bundle().also {
            when {
                Parcelable::class.java.isAssignableFrom(CheckboxStatus::class.java) ->
                    it.putParcelable("checkboxStatus", checkboxStatus as Parcelable)
                Serializable::class.java.isAssignableFrom(CheckboxStatus::class.java) ->
                    it.putSerializable("checkboxStatus", checkboxStatus as Serializable)
                else -> throw UnsupportedOperationException(
                    CheckboxStatus::class.java.name +
                            " must implement Parcelable or Serializable or must be" +
                            " an Enum."
                )
            }
        }

    /**
     * The navigation graph action that this saved state is paired with.
     */
    override fun getStateId(): Int =
        R.id.action_deliveryPaymentFragment_to_cancelBonusDialog

    /**
     * Uses the generated action name rather than the class name.
     */
    override fun toString(): String =
        "ActionDeliveryPaymentFragmentToCancelBonusDialog(checkboxStatus=$checkboxStatus)"
}
