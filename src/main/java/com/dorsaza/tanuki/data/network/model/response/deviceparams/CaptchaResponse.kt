/*
 * Holds whether captcha is enabled and its URL; either value may be null.
 */
package com.dorsaza.tanuki.data.network.model.response.deviceparams

import com.google.gson.annotations.SerializedName

class CaptchaResponse(
    @SerializedName("enabled")
    val enabled: Boolean?,
    @SerializedName("url")
    val url: String?
)
