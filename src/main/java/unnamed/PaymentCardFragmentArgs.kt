/*
 * Navigation arguments carrying one required OrderModel, read from a Bundle by fromBundle. A
 * missing key or a null value throws IllegalArgumentException. If OrderModel is neither Parcelable
 * nor Serializable, the call throws UnsupportedOperationException.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorsaza.tanuki.core.model.OrderModel
import java.io.Serializable

data class PaymentCardFragmentArgs(
    val orderModel: OrderModel,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentCardFragmentArgs {
            // Sets the class loader so that the stored OrderModel can be restored from the bundle.
            bundle.setClassLoader(PaymentCardFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("orderModel")) {
                // This is checked at runtime on every call where the key is present.
                if (!Parcelable::class.java.isAssignableFrom(OrderModel::class.java) &&
                    !Serializable::class.java.isAssignableFrom(OrderModel::class.java)
                ) {
                    throw UnsupportedOperationException(
                        OrderModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // A present key with a null value is rejected, because orderModel is non-null.
                @Suppress("DEPRECATION")
                val orderModel =
                    bundle.get("orderModel") as OrderModel?
                        ?: throw IllegalArgumentException(
                            "Argument \"orderModel\" is marked as non-null but was passed a null value.",
                        )
                return PaymentCardFragmentArgs(orderModel)
            } else {
                // A bundle without the key is rejected, since the argument has no default.
                throw IllegalArgumentException("Required argument \"orderModel\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
