package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable. BonusesHistoryItemResponse.toModel replaces missing values with
 * defaults.
 */
data class BonusesHistoryItemResponse(
    @JsonFieldName("changeAmount")
    val changeAmount: Double?,
    @JsonFieldName("expirationDateTimeUtc")
    val expirationDateTimeUtc: String?,
    @JsonFieldName("comment")
    val comment: String?,
    @JsonFieldName("dateTimeUtc")
    val dateTimeUtc: String?,
)
