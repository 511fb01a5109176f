package com.dorsaza.tanuki.new_architercture.loyalty

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Link and text are both optional and stay null when absent.
 */
data class RulesButton(
    @field:JsonFieldName("link") val link: String? = null,
    @field:JsonFieldName("text") val text: String? = null
)
