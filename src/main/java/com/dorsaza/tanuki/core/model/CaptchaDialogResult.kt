/*
 * Bundles the captcha dialog's seccode, validate and challenge strings as a Parcelable, read by
 * Gson from snake_case keys, each null by default.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class CaptchaDialogResult(
    @SerializedName("geetest_seccode")
    val geetestSeccode: String? = null,
    @SerializedName("geetest_validate")
    val geetestValidate: String? = null,
    @SerializedName("geetest_challenge")
    val geetestChallenge: String? = null
) : Parcelable
