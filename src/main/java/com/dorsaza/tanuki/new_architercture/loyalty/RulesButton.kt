/*
 * Gson model of the rules button: its link and label, both nullable.
 */
package com.dorsaza.tanuki.new_architercture.loyalty

import com.google.gson.annotations.SerializedName

data class RulesButton(
    @field:SerializedName("link") val link: String? = null,
    @field:SerializedName("text") val text: String? = null
)
