/*
 * Holds one order line's price, amount, points and flags, plus optional modifiers, product and
 * crossed price; tagIds is read from the JSON key tags.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class OrderItemResponse(
    val id: Int,
    val price: Double,
    val amount: Int,
    val points: Double,
    val isGift: Boolean,
    val modifiers: List<Int>?,
    val product: ProductResponse? = null,
    val isRecommended: Boolean = false,
    @SerializedName("tags")
    val tagIds: List<Int>,
    val crossedPrice: Double? = null,

    ) {
}
