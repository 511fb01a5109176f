/*
 * Rebuilds dialog arguments from a navigation Bundle, requiring a non-null checkboxStatus and a
 * non-null title. The keys are checked in order, so a missing title is reported only after
 * checkboxStatus has passed every check, and each failure throws instead of falling back to a
 * default.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.dorsaza.tanuki.core.model.CheckboxStatus
import java.io.Serializable

data class CancelAutoPromoDialogArgs(
    val checkboxStatus: CheckboxStatus, val title: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancelAutoPromoDialogArgs {
            // The class loader is set first so a Parcelable or Serializable checkboxStatus can be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(CancelAutoPromoDialogArgs::class.java.getClassLoader())
            if (!bundle.containsKey("checkboxStatus")) {
                throw IllegalArgumentException(
                    "Required argument \"checkboxStatus\" is missing and does not have an android:defaultValue"
                )
            } else {
                // This type check guards the untyped get below, and enum types pass it because
                // Java enums are Serializable.
                val checkboxStatus = if (!Parcelable::class.java.isAssignableFrom(CheckboxStatus::class.java) && !Serializable::class.java.isAssignableFrom(
                        CheckboxStatus::class.java
                    )
                ) {
                    throw UnsupportedOperationException(CheckboxStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // A stored null is rejected here with its own message, while a value of
                    // another type fails the cast instead.
                    bundle.get("checkboxStatus") as CheckboxStatus?
                    ?: throw IllegalArgumentException("Argument \"checkboxStatus\" is marked as non-null but was passed a null value.")
                }

                if (!bundle.containsKey("title")) {
                    throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
                } else {
                    val title = bundle.getString("title")
                        ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                    return CancelAutoPromoDialogArgs(checkboxStatus, title)
                }
            }
        }
    }
}
