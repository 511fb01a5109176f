/*
 * Immutable order teaser record in which the delivery date and the additional data may be absent.
 */
package unnamed

import com.dorsaza.tanuki.data.network.model.response.OrderState
import java.util.Date

data class TeaserOrderData(
    val orderId: Int,
    val status: OrderState,
    val title: String,
    val deliveryDate: Date?,
    val additionalData: CommonUtils3?
)
