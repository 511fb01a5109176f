/*
 * Gson-mapped captcha registration response, where every field defaults to null, so a missing JSON
 * key leaves it null.
 */
package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName

data class CaptchaRegisterSlide(
    @SerializedName("success")
    val success : Int? = null,
    @SerializedName("new_captcha")
    val newCaptcha : Boolean? = null,
    @SerializedName("challenge")
    val challenge : String? = null,
    @SerializedName("gt")
    val gt : String? = null
)
