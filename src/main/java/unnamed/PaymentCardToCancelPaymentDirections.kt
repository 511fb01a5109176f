/*
 * A navigation action from the payment card screen to the cancel-payment dialog that carries one
 * OrderModel. Each read of arguments builds a new Bundle under the key "orderModel".
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderModel

import java.io.Serializable

data class PaymentCardToCancelPaymentDirections(val orderModel: OrderModel) : NavDirections {
    override val actionId: Int get() = R.id.action_paymentCardFragment_to_cancelPaymentDialog
    override val arguments: Bundle get() {
        val result = Bundle()
        // The check is made on the class, not the instance, so the branch is fixed for OrderModel.
        // Parcelable wins if the class implements both Parcelable and Serializable.
        if (Parcelable::class.java.isAssignableFrom(OrderModel::class.java)) {
            result.putParcelable("orderModel", orderModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderModel::class.java)) {
            result.putSerializable("orderModel", orderModel as Serializable)
        } else {
            // This branch throws on every read of arguments, so navigation fails rather than
            // sending an empty Bundle.
            throw UnsupportedOperationException(OrderModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun toString(): String {
        // The text uses the action's name, not the class name.
        return "ActionPaymentCardFragmentToCancelPaymentDialog(orderModel=$orderModel)"
    }
}
