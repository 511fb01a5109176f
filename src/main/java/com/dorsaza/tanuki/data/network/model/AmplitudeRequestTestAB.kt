package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The bonus property maps to the "bonus_count" key.
 */
data class AmplitudeRequestTestAB(
    @JsonFieldName("bonus_count")
    val bonus: Int? = null,

    @JsonFieldName("source")
    val source: String? = null
)
