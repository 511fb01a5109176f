package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every property has a default, so the class can also be built with no arguments.
 */
data class PromoCodesResponse (
    @field:JsonFieldName("promocode")
    val promocode: String = "",
    @field:JsonFieldName("availableTillDateTimeUtc")
    val availableTillDateTimeUtc: String? = null,
    @field:JsonFieldName("description")
    val description: String? = null
)
