/*
 * Pairs the resource id R.id.action_deliveryPaymentFragment_to_hintSelfDeliveryCancelPromoDialog
 * with one GeoRestaurantsModel argument. saveState packs that restaurant into a Bundle under the
 * "restaurant" key, and equality and hashing depend only on the restaurant.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.GeoRestaurantsModel
import java.io.Serializable

class DeliveryPaymentToHintSelfDeliveryDialogAction(
    @JvmField val restaurant: GeoRestaurantsModel,
) : Restorable {

    override fun getStateId(): Int = R.id.action_deliveryPaymentFragment_to_hintSelfDeliveryCancelPromoDialog

    override fun saveState(): Bundle {
        val bundle = Bundle()
        // The check uses the declared class, so every instance takes the same branch. Parcelable
        // is tried before Serializable, and a class that is neither makes saveState throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(GeoRestaurantsModel::class.java)) {
            bundle.putParcelable("restaurant", restaurant as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(GeoRestaurantsModel::class.java)) {
                throw UnsupportedOperationException(
                    GeoRestaurantsModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("restaurant", restaurant as Serializable)
        }
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DeliveryPaymentToHintSelfDeliveryDialogAction) {
            return false
        }
        // Two actions are equal when their restaurants are equal, which matches hashCode below.
        return restaurant == other.restaurant
    }

    override fun hashCode(): Int = restaurant.hashCode()

    override fun toString(): String =
        "ActionDeliveryPaymentFragmentToHintSelfDeliveryCancelPromoDialog(restaurant=$restaurant)"
}
