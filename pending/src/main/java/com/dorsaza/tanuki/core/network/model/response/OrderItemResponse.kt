/*
 * Holds one order line: its price, amount, points, gift flag, modifier ids and an optional
 * product.
 */
package com.dorsaza.tanuki.core.network.model.response

data class OrderItemResponse(
    val id: Int,
    val price: Double,
    val amount: Int,
    val points: Double,
    val isGift: Boolean,
    val modifiers: List<Int>?,
    val product: ProductResponse? = null,
    val isRecommended: Boolean = false
)
