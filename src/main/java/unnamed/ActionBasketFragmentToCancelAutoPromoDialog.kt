/*
 * Holds the checkbox status and title for the navigation action returned by getStateId, and writes
 * them into a bundle under the keys checkboxStatus and title.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.CheckboxStatus

import java.io.Serializable

data class ActionBasketFragmentToCancelAutoPromoDialog(
  val checkboxStatus: CheckboxStatus,
  val title: String
) : Restorable {
  override fun saveState(): Bundle = Bundle().apply {
    // The branch depends on the class of CheckboxStatus, not on the value: Parcelable is tried
    // first, then Serializable, which also covers enums; any other type throws.
    when {
      Parcelable::class.java.isAssignableFrom(CheckboxStatus::class.java) -> {
        putParcelable("checkboxStatus", this@ActionBasketFragmentToCancelAutoPromoDialog.checkboxStatus as
            Parcelable)
      }
      Serializable::class.java.isAssignableFrom(CheckboxStatus::class.java) -> {
        putSerializable("checkboxStatus", this@ActionBasketFragmentToCancelAutoPromoDialog.checkboxStatus as
            Serializable)
      }
      else -> throw UnsupportedOperationException(CheckboxStatus::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }

    putString("title", this@ActionBasketFragmentToCancelAutoPromoDialog.title)
  }

  override fun getStateId(): Int = R.id.action_basketFragment_to_cancelAutoPromoDialog
}
