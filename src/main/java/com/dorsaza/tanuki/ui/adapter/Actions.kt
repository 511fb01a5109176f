package com.dorsaza.tanuki.ui.adapter

import com.dorsaza.tanuki.core.model.OrderItemModel

/** What a row of the basket list asks for: one more, one less, the item's removal, or its product's card. */
sealed class Actions {
    data class AddAction(val item: OrderItemModel?) : Actions()
    data class DeleteAction(val item: OrderItemModel?) : Actions()
    data class RemoveAction(val item: OrderItemModel?) : Actions()
    data class ProductSelectedAction(val item: OrderItemModel?) : Actions()
}
