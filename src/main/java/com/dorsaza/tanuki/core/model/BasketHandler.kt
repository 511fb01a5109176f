/*
 * Read-only view of a basket: its items, delivery choice and message, sums, promo actions,
 * promocode and points, plus one writable flag for whether it matches the back end. The extension
 * properties in BasketHandlerKt derive totals and labels from these values.
 */
package com.dorsaza.tanuki.core.model

import com.dorsaza.tanuki.core.model.basket.BasketDeliveryData
import com.dorsaza.tanuki.core.model.basket.BasketPromoAction
import com.dorsaza.tanuki.core.model.basket.InfoMessage

interface BasketHandler {

    val id: String
    /**
     * Entries may be null; the derived sums treat a null entry as zero.
     */
    val getOrderItems: List<OrderItemModel?>?
    val deliveryTypeId: Int?
    val deliveryInterval: Int?
    val deliveryData: BasketDeliveryData?
    val deliveryMessage: InfoMessage?
    val getSum: Double
    val getSumOnProduct: Double
    val getSumWithoutDiscount: Double
    val getMinAmount: Double

    val availablePromoActions: List<BasketPromoAction>?

    val promocode: String?
    val pointsToUse: Int?
    var isSynchronisedWithBack: Boolean
}
