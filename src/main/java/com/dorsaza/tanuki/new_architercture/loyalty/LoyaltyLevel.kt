package com.dorsaza.tanuki.new_architercture.loyalty

import com.dorsaza.tanuki.data.network.model.response.FileResponse
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is optional. progressPercent is fractional, while from and to are kept as strings.
 */
data class LoyaltyLevel(

    @field:JsonFieldName("level") val level: String? = null,
    @field:JsonFieldName("description") val description: String? = null,
    @field:JsonFieldName("levelName") val levelName: String? = null,
    @field:JsonFieldName("progressPercent") val progressPercent: Double? = null,
    @field:JsonFieldName("from") val from: String? = null,
    @field:JsonFieldName("to") val to: String? = null,
    @field:JsonFieldName("backgroundImage") val backgroundImage: FileResponse? = null,
    @field:JsonFieldName("frontImage") val frontImage: FileResponse? = null
)
