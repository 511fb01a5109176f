package com.dorsaza.tanuki.data.network.model.response.deviceparams

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Only sdkInitParams is required. services and appParams default to null, and toModel then falls
 * back to the top-level googlePay, message, imagesUrl and services.
 */
data class DeviceParamsResponse(
    @JsonFieldName("appVersionPattern") val appVersionPattern: String?,
    @JsonFieldName("apiVersion") val apiVersion: String?,
    @JsonFieldName("googlePay") val googlePay: String?,
    @JsonFieldName("message") val message: String?,
    @JsonFieldName("imagesUrl") val imagesUrl: String?,
    @JsonFieldName("unknownCardImage") val unknownCardImage: String?,
    @JsonFieldName("applicationUpdateIsAvailable") val appUpdateAvailable: AppUpdateAvailable?,
    @JsonFieldName("services") val services: Services? = null,
    @JsonFieldName("appParams") val appParams: AppParams? = null,
    @JsonFieldName("sdkInitParams") val sdkInitParams: SdkInitParamsResponse
)
