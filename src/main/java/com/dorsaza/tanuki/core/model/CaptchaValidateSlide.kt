/*
 * Gson-mapped captcha validation reply whose status and info stay null when absent.
 */
package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName

data class CaptchaValidateSlide(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("info")
    val info: String? = null
)
