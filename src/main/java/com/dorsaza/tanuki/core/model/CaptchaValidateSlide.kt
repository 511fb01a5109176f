package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are nullable and default to null when unset.
 */
data class CaptchaValidateSlide(
    @JsonFieldName("status")
    val status: String? = null,
    @JsonFieldName("info")
    val info: String? = null
)
