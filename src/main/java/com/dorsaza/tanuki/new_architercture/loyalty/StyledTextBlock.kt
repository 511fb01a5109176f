package com.dorsaza.tanuki.new_architercture.loyalty

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Colours are kept as raw strings, and any field may be null.
 */
data class StyledTextBlock(
    @field:JsonFieldName("header") val header: String? = null,
    @field:JsonFieldName("text") val text: String? = null,
    @field:JsonFieldName("headerColor") val headerColor: String? = null,
    @field:JsonFieldName("backgroundColor") val backgroundColor: String? = null
)
