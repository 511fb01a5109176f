/*
 * Holds one required CheckboxStatus navigation argument and rebuilds it from a Bundle. A missing
 * key, a type that is neither Parcelable nor Serializable, or a null value each raise an
 * exception, so the returned object always has a non-null status.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs

import com.dorsaza.tanuki.core.model.CheckboxStatus

import java.io.Serializable

data class CancelBonusDialogArgs(
    val checkboxStatus: CheckboxStatus
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancelBonusDialogArgs {
            // The class loader is set before any read so the stored value can be resolved with
            // this class's loader.
            bundle.classLoader = CancelBonusDialogArgs::class.java.classLoader
            if (!bundle.containsKey("checkboxStatus")) {
                throw IllegalArgumentException("Required argument \"checkboxStatus\" is missing and does not have an android:defaultValue")
            }
            // The check runs on the declared type itself, so it fails the same way for every
            // bundle whenever CheckboxStatus implements neither interface.
            if (!Parcelable::class.java.isAssignableFrom(CheckboxStatus::class.java) &&
                !Serializable::class.java.isAssignableFrom(CheckboxStatus::class.java)
            ) {
                throw UnsupportedOperationException(
                    CheckboxStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            @Suppress("DEPRECATION")
            val checkboxStatus = bundle["checkboxStatus"] as CheckboxStatus?
                ?: throw IllegalArgumentException("Argument \"checkboxStatus\" is marked as non-null but was passed a null value.")
            return CancelBonusDialogArgs(checkboxStatus)
        }
    }
}
