package com.dorsaza.tanuki.data.network.model.response.deviceparams

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * This is a plain class, so instances compare by identity. Both fields are nullable, with no
 * defaults.
 */
class CaptchaResponse(
    @JsonFieldName("enabled")
    val enabled: Boolean?,
    @JsonFieldName("url")
    val url: String?
)
