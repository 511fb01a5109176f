/*
 * Rebuilds the cancel-discount dialog arguments from a navigation Bundle and requires a non-null
 * checkboxStatus entry.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorsaza.tanuki.core.model.CheckboxStatus
import java.io.Serializable

data class CancelDiscountDialogArgs(
    val checkboxStatus: CheckboxStatus
): NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CancelDiscountDialogArgs {
      // The class loader is set before any read so that Parcelable values of app classes can be
      // unmarshalled from the bundle.
      bundle.setClassLoader(CancelDiscountDialogArgs::class.java.classLoader)
      val __checkboxStatus : CheckboxStatus?
      if (bundle.containsKey("checkboxStatus")) {
        // Only the declared type is checked; a type that is neither Parcelable nor Serializable
        // fails with UnsupportedOperationException before the value is read.
        if (Parcelable::class.java.isAssignableFrom(CheckboxStatus::class.java) ||
            Serializable::class.java.isAssignableFrom(CheckboxStatus::class.java)) {
          __checkboxStatus = bundle.get("checkboxStatus") as CheckboxStatus?
        } else {
          throw UnsupportedOperationException(CheckboxStatus::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null and a missing key both throw
        // IllegalArgumentException, so returned args always hold a status.
        if (__checkboxStatus == null) {
          throw IllegalArgumentException("Argument \"checkboxStatus\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"checkboxStatus\" is missing and does not have an android:defaultValue")
      }
      return CancelDiscountDialogArgs(__checkboxStatus)
    }
  }
}
