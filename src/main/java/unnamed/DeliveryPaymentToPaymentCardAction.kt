/*
 * Carries an OrderModel for one navigation action. It packs the model into a Bundle under the key
 * "orderModel" and returns the action id as its state id; equality, hash and text all depend on
 * that model alone.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderModel

import java.io.Serializable

class DeliveryPaymentToPaymentCardAction(@JvmField val orderModel: OrderModel) : Restorable {

    override fun saveState(): Bundle {
        val bundle = Bundle()
        // The check looks at the declared OrderModel class, so every instance takes the same
        // branch. Parcelable wins when both interfaces apply, and having neither throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(OrderModel::class.java)) {
            bundle.putParcelable("orderModel", orderModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderModel::class.java)) {
            bundle.putSerializable("orderModel", orderModel as Serializable)
        } else {
            throw UnsupportedOperationException(
                OrderModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return bundle
    }

    override fun getStateId(): Int {
        return R.id.action_deliveryPaymentFragment_to_paymentCardFragment
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DeliveryPaymentToPaymentCardAction) {
            return false
        }
        if (orderModel != other.orderModel) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return orderModel.hashCode()
    }

    override fun toString(): String {
        return "ActionDeliveryPaymentFragmentToPaymentCardFragment(orderModel=" + orderModel + ")"
    }
}
