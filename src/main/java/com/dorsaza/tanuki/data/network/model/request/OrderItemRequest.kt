package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null, so a line can carry just the values it needs. Modifiers is
 * List<Any>, so its element types are not checked at compile time.
 */
data class OrderItemRequest(

    @field:JsonFieldName("id")
    val id: Int? = null,

    @field:JsonFieldName("price")
    val price: Double? = null,

    @field:JsonFieldName("amount")
    val amount: Int? = null,

    @field:JsonFieldName("points")
    val points: Double? = null,

    @field:JsonFieldName("isGift")
    val isGift: Boolean? = null,

    @field:JsonFieldName("modifiers")
    val modifiers: List<Any>? = null,

    @field:JsonFieldName("isRecommended")
    val isRecommended: Boolean? = null,

    @field:JsonFieldName("isFreeAdditional")
    val isFreeAdditional: Boolean? = null,

    @field:JsonFieldName("freeAdditionalAmount")
    val freeAdditionalAmount: Int? = null
)
