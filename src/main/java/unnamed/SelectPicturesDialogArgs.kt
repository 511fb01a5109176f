/*
 * Navigation arguments for the picture-selection dialog, rebuilt from a Bundle by fromBundle. The
 * fromScreen argument is required and non-null; showDeleteOption defaults to false when absent.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs

import com.dorsaza.tanuki.core.model.ScreenProvider

import java.io.Serializable

data class SelectPicturesDialogArgs(
        val fromScreen: ScreenProvider,
        val showDeleteOption: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectPicturesDialogArgs {
            // The class loader is set on the bundle before any read, so the ScreenProvider value
            // can be unpacked.
            val showDeleteOption: Boolean = if (bundle.apply { classLoader = SelectPicturesDialogArgs::class.java.classLoader }.containsKey("showDeleteOption")) {
                bundle.getBoolean("showDeleteOption")
            } else false
            if (!bundle.containsKey("fromScreen"))
                throw IllegalArgumentException("Required argument \"fromScreen\" is missing and does not have an android:defaultValue")

            // A ScreenProvider that is neither Parcelable nor Serializable cannot be held in a
            // Bundle, so it is rejected.
            if (!Parcelable::class.java.isAssignableFrom(ScreenProvider::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ScreenProvider::class.java)
            )
                throw UnsupportedOperationException(ScreenProvider::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")

            // A present key holding null still fails here.
            val fromScreen = bundle["fromScreen"] as ScreenProvider?
                    ?: throw IllegalArgumentException("Argument \"fromScreen\" is marked as non-null but was passed a null value.")
            return SelectPicturesDialogArgs(fromScreen, showDeleteOption)
        }
    }
}
