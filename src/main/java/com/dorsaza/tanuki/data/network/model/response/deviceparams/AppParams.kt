/*
 * Holds app parameters from a response, each property reading the JSON key given in its
 * SerializedName annotation; only the appConfig key maps to a differently named property,
 * appConfigResponse.
 */
package com.dorsaza.tanuki.data.network.model.response.deviceparams

import com.google.gson.annotations.SerializedName

data class AppParams(
    @SerializedName("message")
    val message: String?,
    @SerializedName("googlePay")
    val googlePay: String?,
    @SerializedName("imagesUrl")
    val imagesUrl: String?,
    @SerializedName("appConfig")
    val appConfigResponse: AppConfigResponse? = null,
    @SerializedName("services")
    val services: Services? = null,
    @SerializedName("realtimeRemoteConfig")
    val realtimeRemoteConfig: Boolean? = null,
)
