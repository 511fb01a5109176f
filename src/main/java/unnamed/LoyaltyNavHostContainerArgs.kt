/*
 * Navigation arguments for the loyalty host container, holding one required fromScreen value.
 * fromBundle requires the key, a Parcelable or Serializable ScreenProvider type, and a non-null
 * stored value, and throws otherwise.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorsaza.tanuki.core.model.ScreenProvider
import java.io.Serializable

data class LoyaltyNavHostContainerArgs(
    val fromScreen: ScreenProvider
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoyaltyNavHostContainerArgs {
            // The bundle's class loader is set first so that it can rebuild a stored
            // ScreenProvider with this app's classes.
            bundle.classLoader = LoyaltyNavHostContainerArgs::class.java.classLoader
            if (!bundle.containsKey("fromScreen")) {
                throw IllegalArgumentException("Required argument \"fromScreen\" is missing and does not have an android:defaultValue")
            }
            // The check looks at the class, not the value, so it gives the same answer on every
            // call.
            if (Parcelable::class.java.isAssignableFrom(ScreenProvider::class.java) || Serializable::class.java.isAssignableFrom(
                    ScreenProvider::class.java
                )
            ) {
                val fromScreen = bundle.get("fromScreen") as ScreenProvider?
                    ?: throw IllegalArgumentException("Argument \"fromScreen\" is marked as non-null but was passed a null value.")
                return LoyaltyNavHostContainerArgs(fromScreen)
            } else {
                throw UnsupportedOperationException(ScreenProvider::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }
}
