/*
 * Wraps a single OrderItemModel as an OrderItemEvent.
 */
package unnamed

import com.dorsaza.tanuki.core.model.OrderItemModel

class OrderItemRepeatEvent(val data: OrderItemModel) : OrderItemEvent()
