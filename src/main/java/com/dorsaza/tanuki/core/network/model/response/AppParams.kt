/*
 * Holds the top-level parameters payload that Gson reads from JSON. The nested "appConfig" object
 * binds to appConfigResponse, so the JSON key and the Kotlin name differ. All fields are nullable,
 * and the last three default to null.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.google.gson.annotations.SerializedName

data class AppParams(
    @SerializedName("message") val message: String?,
    @SerializedName("googlePay") val googlePay: String?,
    @SerializedName("imagesUrl") val imagesUrl: String?,
    @SerializedName("testField2") val testField2: String?,
    @SerializedName("appConfig") val appConfigResponse: AppConfigResponse? = null,
    @SerializedName("services") val services: Services? = null,
    @SerializedName("realtimeRemoteConfig") val realtimeRemoteConfig: Boolean? = null,
)
