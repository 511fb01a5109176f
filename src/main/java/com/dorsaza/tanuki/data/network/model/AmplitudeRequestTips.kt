package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields default to null, so either may be set alone.
 */
data class AmplitudeRequestTips(
    @JsonFieldName("tips_sum")
    val tipsSum: Int? = null,

    @JsonFieldName("error_type")
    val errorType: String? = null
)
