/*
 * Holds the device-parameters payload that Gson parses from JSON. Each @SerializedName key names
 * its JSON field, and DeviceParamsResponseKt turns the result into a DeviceParamsModel.
 */
package com.dorsaza.tanuki.data.network.model.response.deviceparams

import com.google.gson.annotations.SerializedName

/**
 * appUpdateAvailable is read from the key applicationUpdateIsAvailable. Only sdkInitParams is
 * non-nullable, and the mapper converts it unconditionally.
 */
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
    @SerializedName("sdkInitParams") val sdkInitParams: SdkInitParamsResponse
)
