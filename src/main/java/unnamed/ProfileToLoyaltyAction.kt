/*
 * Navigation action from the profile screen to the loyalty nav host container. Its state id is
 * that action's resource id. saveState stores fromScreen under "fromScreen" as a Parcelable or a
 * Serializable, and throws when ScreenProvider implements neither.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import java.io.Serializable

data class ProfileToLoyaltyAction(
    val fromScreen: ScreenProvider.PROFILE_MAIN
) : Restorable 
{
    override fun getStateId(): Int = R.id.action_profileFragment_to_loyaltyNavHostContainer

    override fun saveState(): Bundle {
        return Bundle().apply {
            when {
                // The check tests the declared ScreenProvider class, not the runtime class of
                // fromScreen.
                Parcelable::class.java.isAssignableFrom(ScreenProvider::class.java) -> {
                    putParcelable("fromScreen", fromScreen as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(ScreenProvider::class.java) -> {
                    putSerializable("fromScreen", fromScreen)
                }
                else -> throw UnsupportedOperationException(ScreenProvider::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    // The printed name differs from the class name.
    override fun toString(): String {
        return "ActionProfileFragmentToLoyaltyNavHostContainer(fromScreen=$fromScreen)"
    }
}
