package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is optional and defaults to null.
 */
data class AmplitudeRequestReferral(
    @JsonFieldName("type")
    val type: String? = null,

    @JsonFieldName("source")
    val source: String? = null
)
