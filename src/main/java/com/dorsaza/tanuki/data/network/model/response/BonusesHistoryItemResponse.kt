/*
 * Gson-mapped entry of a bonus history list; every field is nullable, so JSON keys that are
 * missing stay null.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class BonusesHistoryItemResponse(
    @SerializedName("changeAmount")
    val changeAmount: Double?,
    @SerializedName("expirationDateTimeUtc")
    val expirationDateTimeUtc: String?,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("dateTimeUtc")
    val dateTimeUtc: String?,
)
