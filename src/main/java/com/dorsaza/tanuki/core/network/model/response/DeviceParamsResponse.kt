/*
 * Describes the device-parameters JSON that Gson parses, and toModel turns it into
 * DeviceParamsModel, where the optional appParams block overrides several top-level fields. The
 * JSON key applicationUpdateIsAvailable maps to appUpdateAvailable.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.google.gson.annotations.SerializedName

data class DeviceParamsResponse(
    @SerializedName("appVersionPattern") val appVersionPattern: String?,
    @SerializedName("apiVersion") val apiVersion: String?,
    @SerializedName("googlePay") val googlePay: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("imagesUrl") val imagesUrl: String?,
    @SerializedName("unknownCardImage") val unknownCardImage: String?,
    @SerializedName("applicationUpdateIsAvailable") val appUpdateAvailable: AppUpdateAvailable?,
    @SerializedName("services") val services: Services? = null,
    @SerializedName("appParams") val appParams: AppParams? = null,
)
