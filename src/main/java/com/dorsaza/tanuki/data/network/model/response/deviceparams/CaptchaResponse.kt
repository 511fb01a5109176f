package com.dorsaza.tanuki.data.network.model.response.deviceparams

import unnamed.JsonFieldName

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
