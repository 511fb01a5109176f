package com.dorsaza.tanuki.data.network.model.response.deviceparams

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable. The last three default to null, and the appConfig key fills
 * appConfigResponse.
 */
data class AppParams(
    @JsonFieldName("message")
    val message: String?,
    @JsonFieldName("googlePay")
    val googlePay: String?,
    @JsonFieldName("imagesUrl")
    val imagesUrl: String?,
    @JsonFieldName("appConfig")
    val appConfigResponse: AppConfigResponse? = null,
    @JsonFieldName("services")
    val services: Services? = null,
    @JsonFieldName("realtimeRemoteConfig")
    val realtimeRemoteConfig: Boolean? = null,
)
