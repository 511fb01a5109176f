/*
 * Gson request body for one order line: item id, price, amount, points and flags for gifts,
 * recommendations and free additions.
 */
package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, and modifiers accepts elements of any type.
 */
data class OrderItemRequest(

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("price")
    val price: Double? = null,

    @field:SerializedName("amount")
    val amount: Int? = null,

    @field:SerializedName("points")
    val points: Double? = null,

    @field:SerializedName("isGift")
    val isGift: Boolean? = null,

    @field:SerializedName("modifiers")
    val modifiers: List<Any>? = null,

    @field:SerializedName("isRecommended")
    val isRecommended: Boolean? = null,

    @field:SerializedName("isFreeAdditional")
    val isFreeAdditional: Boolean? = null,

    @field:SerializedName("freeAdditionalAmount")
    val freeAdditionalAmount: Int? = null
)
