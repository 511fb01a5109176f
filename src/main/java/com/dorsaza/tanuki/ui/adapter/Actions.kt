package com.dorsaza.tanuki.ui.adapter

import com.dorsaza.tanuki.core.model.OrderItemModel

/** What a row of the basket list asks for: one more, one less, or the item's removal. */
sealed class Actions {
    data class AddAction(val item: OrderItemModel?) : Actions()
    data class DeleteAction(val item: OrderItemModel?) : Actions()
    data class RemoveAction(val item: OrderItemModel?) : Actions()
}
