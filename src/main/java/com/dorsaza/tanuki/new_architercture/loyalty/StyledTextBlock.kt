/*
 * Gson model of a text block with header, body text, and header and background colors kept as raw
 * strings.
 */
package com.dorsaza.tanuki.new_architercture.loyalty

import com.google.gson.annotations.SerializedName

data class StyledTextBlock(
    @field:SerializedName("header") val header: String? = null,
    @field:SerializedName("text") val text: String? = null,
    @field:SerializedName("headerColor") val headerColor: String? = null,
    @field:SerializedName("backgroundColor") val backgroundColor: String? = null
)
