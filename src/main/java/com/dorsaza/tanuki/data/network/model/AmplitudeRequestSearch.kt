package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * brandName is written under the key "brand", so keep the annotation when renaming.
 */
data class AmplitudeRequestSearch(
    @JsonFieldName("source")
    val source: String? = null,

    @JsonFieldName("brand")
    val brandName: String? = null,

    @JsonFieldName("text")
    val text: String? = null,

    @JsonFieldName("total")
    val total: Int? = null
)
