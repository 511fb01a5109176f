package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields default to null; value is kept as text.
 */
data class Score(
    @JsonFieldName("label")
    val label: String? = null,

    @JsonFieldName("value")
    val value: String? = null,
)
