/*
 * Holds the family-member navigation argument and rebuilds it from a Bundle. fromBundle requires
 * the familyMember key to be present, although its value may be null, then reads the value and
 * casts it to the model type.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorsaza.tanuki.core.model.FamilyMembersModel
import java.io.Serializable

data class AddFamilyMemberFragmentArgs(
    val familyMember: FamilyMembersModel?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddFamilyMemberFragmentArgs {
            // Sets the class loader before any read, so the stored model object can be
            // unmarshalled from the bundle.
            bundle.setClassLoader(AddFamilyMemberFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("familyMember"))
                // A missing key throws, while a key that is present with a null value gives an
                // argument holding null.
                throw IllegalArgumentException("Required argument \"familyMember\" is missing and does not have an android:defaultValue")
                // The argument type must be Parcelable or Serializable to be read from the bundle
                if (!Parcelable::class.java.isAssignableFrom(FamilyMembersModel::class.java) &&
                        !Serializable::class.java.isAssignableFrom(FamilyMembersModel::class.java)) {
                    throw UnsupportedOperationException("${FamilyMembersModel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            // Bundle.get is deprecated, hence the suppression; a stored value of another type
            // makes the cast throw ClassCastException.
            @Suppress("DEPRECATION")
            val nodeTree = bundle.get("familyMember") as FamilyMembersModel?
            return AddFamilyMemberFragmentArgs(nodeTree)
        }
    }
}
