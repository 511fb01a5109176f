package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields default to null, so callers set only what an event needs.
 */
data class AmplitudeRequestAddress(
    @field:JsonFieldName("address_status") val addressStatus: String? = null,
    @field:JsonFieldName("choose_type") val choseType: String? = null,
    @field:JsonFieldName("address_type") val addressType: String? = null
)
