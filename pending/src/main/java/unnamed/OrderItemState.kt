/*
 * Wraps one OrderItemModel as an OrderItemEvent, exposing it through data.
 */
package unnamed

import com.dorsaza.tanuki.core.model.OrderItemModel

class OrderItemState(val data: OrderItemModel) : OrderItemEvent()
