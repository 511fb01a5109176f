/*
 * A data class that carries a checkbox status and a title for one navigation action. Its argument
 * bundle uses the keys "checkboxStatus" and "title".
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.CheckboxStatus

import java.io.Serializable

/**
 * getStateId() gives the navigation action id, and saveState() builds its argument bundle.
 */
public data class CancelAutoPromoDialogAction(
  public val checkboxStatus: CheckboxStatus,
  public val title: String,
) : Restorable {
  public override fun getStateId(): Int = R.id.action_deliveryPaymentFragment_to_cancelAutoPromoDialog

  @SuppressWarnings("CheckResult")
  public override fun saveState(): Bundle {
    val result = Bundle()
    // The test is made on the declared class, not on the instance, so the same branch runs on
    // every call. Parcelable is tried before Serializable, and a type that is neither throws
    // UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(CheckboxStatus::class.java)) {
      result.putParcelable("checkboxStatus", this.checkboxStatus as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CheckboxStatus::class.java)) {
      result.putSerializable("checkboxStatus", this.checkboxStatus as Serializable)
    } else {
      throw UnsupportedOperationException(CheckboxStatus::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("title", this.title)
    return result
  }

  /**
   * Overrides the generated data-class text with the action's own name while keeping both field
   * values.
   */
  public override fun toString(): String =
      "ActionDeliveryPaymentFragmentToCancelAutoPromoDialog(checkboxStatus=$checkboxStatus, title=$title)"
}
