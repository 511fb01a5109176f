/*
 * Wraps an order item model as an OrderItemBase result.
 */
package unnamed

import com.dorsaza.tanuki.core.model.OrderItemModel

class OrderItemResult(val data: OrderItemModel) : OrderItemBase()
