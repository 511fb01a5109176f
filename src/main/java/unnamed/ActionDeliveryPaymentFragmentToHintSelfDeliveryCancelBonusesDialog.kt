/*
 * Describes a navigation action to the self-delivery cancel-bonuses hint dialog that carries one
 * restaurant. saveState stores the restaurant under "restaurant", choosing Parcelable or
 * Serializable from the model's class, and equality, the hash and the string form depend only on
 * that restaurant.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.GeoRestaurantsModel
import java.io.Serializable

class ActionDeliveryPaymentFragmentToHintSelfDeliveryCancelBonusesDialog(
    private val restaurant: GeoRestaurantsModel,
) : Restorable {

    override fun getStateId() = R.id.action_deliveryPaymentFragment_to_hintSelfDeliveryCancelBonusesDialog

    @Suppress("UNCHECKED_CAST")
    override fun saveState() = Bundle().apply {
        when {
            // Parcelable is checked first, so a model implementing both goes in as Parcelable. The
            // check uses the declared class, not the runtime object.
            Parcelable::class.java.isAssignableFrom(GeoRestaurantsModel::class.java) -> {
                putParcelable("restaurant", restaurant as Parcelable)
            }
            Serializable::class.java.isAssignableFrom(GeoRestaurantsModel::class.java) -> {
                putSerializable("restaurant", restaurant as Serializable)
            }
            else -> {
                // Reached when the model class implements neither, so the failure appears when
                // state is saved, not when the action is built.
                throw UnsupportedOperationException("${GeoRestaurantsModel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionDeliveryPaymentFragmentToHintSelfDeliveryCancelBonusesDialog) return false

        if (restaurant != other.restaurant) return false

        return true
    }

    override fun hashCode(): Int {
        return restaurant.hashCode()
    }

    override fun toString(): String {
        return "ActionDeliveryPaymentFragmentToHintSelfDeliveryCancelBonusesDialog(restaurant=$restaurant)"
    }
}
