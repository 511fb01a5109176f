/*
 * Rebuilds the cancel-payment sheet's argument from a navigation Bundle, which must hold the order
 * as a parcelable under the "orderModel" key.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dorsaza.tanuki.core.model.OrderModel

/** Arguments of the cancel-payment sheet: the order whose payment it cancels. */
data class CancelPaymentDialogArgs(val order: OrderModel) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CancelPaymentDialogArgs {
            // Setting the class loader lets getParcelable find OrderModel's class when it reads
            // the order back.
            bundle.classLoader = CancelPaymentDialogArgs::class.java.classLoader
            val order = bundle.getParcelable<OrderModel>("orderModel")
                ?: throw IllegalArgumentException("Required argument \"orderModel\" is missing")
            return CancelPaymentDialogArgs(order)
        }
    }
}
