package com.dorsaza.tanuki.new_architercture.loyalty

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The field is nullable with a null default, so a missing "text" key still parses.
 */
class LoginButton(
    @field:JsonFieldName("text") val text: String? = null
)
