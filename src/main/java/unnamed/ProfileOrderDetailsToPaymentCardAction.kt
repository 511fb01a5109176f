/*
 * Navigation action from the profile order details screen to the payment card screen, carrying the
 * order as the "orderModel" argument.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderModel
import java.io.Serializable

data class ActionProfileOrderDetailsFragmentToPaymentCardFragment(
    val orderModel: OrderModel
) : NavDirections {
    /**
     * Builds a new Bundle on each access. It stores the order as a Parcelable if OrderModel
     * implements Parcelable, or else as a Serializable, and throws UnsupportedOperationException
     * if it implements neither.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(OrderModel::class.java)) {
            result.putParcelable("orderModel", this.orderModel
                as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderModel::class.java)) {
            result.putSerializable("orderModel", this.orderModel
                as Serializable)
        } else {
            throw UnsupportedOperationException(OrderModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override val actionId: Int get() = R.id.action_profileOrderDetailsFragment_to_PaymentCardFragment
}
