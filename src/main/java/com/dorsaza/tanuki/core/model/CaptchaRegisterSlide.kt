package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields are nullable with null defaults, so callers must handle absent values.
 */
data class CaptchaRegisterSlide(
    @JsonFieldName("success")
    val success : Int? = null,
    @JsonFieldName("new_captcha")
    val newCaptcha : Boolean? = null,
    @JsonFieldName("challenge")
    val challenge : String? = null,
    @JsonFieldName("gt")
    val gt : String? = null
)
