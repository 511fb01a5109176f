/*
 * Carries one required navigation argument, a GeoRestaurantsModel stored under the key restaurant.
 * fromBundle checks that the key is present and that the model type is Parcelable or Serializable.
 * It also checks that the stored value is not null, and throws if any check fails. Equality and
 * hash code depend only on the restaurant.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs

import com.dorsaza.tanuki.core.model.GeoRestaurantsModel

import java.io.Serializable

class RestaurantDialogArgs (val restaurant: GeoRestaurantsModel) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RestaurantDialogArgs {
            if (!bundle.containsKey("restaurant")) {
                throw IllegalArgumentException(
                    "Required argument \"restaurant\" is missing and does not have an android:defaultValue"
                )
            }
            // The check is on the class, not on the stored value, so it passes or fails the same
            // way for every bundle.
            if (!Parcelable::class.java.isAssignableFrom(GeoRestaurantsModel::class.java) && !Serializable::class.java.isAssignableFrom(GeoRestaurantsModel::class.java)) {
                throw UnsupportedOperationException(
                    GeoRestaurantsModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // A value of another type makes the cast throw ClassCastException. A stored null
            // reaches the elvis and throws IllegalArgumentException.
            return RestaurantDialogArgs(
                bundle.get("restaurant") as GeoRestaurantsModel?
                    ?: throw IllegalArgumentException("Argument \"restaurant\" is marked as non-null but was passed a null value.")
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as RestaurantDialogArgs

        if (restaurant != other.restaurant) return false

        return true
    }
    override fun hashCode(): Int {
        return restaurant.hashCode()
    }

    override fun toString(): String {
        return "HintSelfDeliveryCancelPromoDialogArgs(" +
                "restaurant=$restaurant" +
                ")"
    }
}
