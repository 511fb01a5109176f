/*
 * Rebuilds info screen arguments from a navigation Bundle, requiring non-null infoTitle and
 * infoText strings, and throws for any missing or null one.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProfilePromoForFriendInfoArgs(
    val infoTitle: String,
    val infoText: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfilePromoForFriendInfoArgs {
            val infoTitle: String
            // infoTitle is validated fully before infoText is looked at, so only the first failing
            // argument is reported.
            bundle.setClassLoader(ProfilePromoForFriendInfoArgs::class.java.getClassLoader())
            if (!bundle.containsKey("infoTitle")) {
                throw IllegalArgumentException("Required argument \"infoTitle\" is missing and does not have an android:defaultValue")
            } else {
                // A null here, after containsKey passed, gets its own message, distinct from the
                // missing-key error.
                infoTitle = bundle.getString("infoTitle")
                    ?: throw IllegalArgumentException("Argument \"infoTitle\" is marked as non-null but was passed a null value.")
                if (!bundle.containsKey("infoText")) {
                    throw IllegalArgumentException("Required argument \"infoText\" is missing and does not have an android:defaultValue")
                } else {
                    val infoText = bundle.getString("infoText")
                        ?: throw IllegalArgumentException("Argument \"infoText\" is marked as non-null but was passed a null value.")
                    return ProfilePromoForFriendInfoArgs(infoTitle, infoText)
                }
            }
        }
    }
}
