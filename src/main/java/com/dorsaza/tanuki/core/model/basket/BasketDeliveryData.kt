/*
 * Gson model of a basket delivery block; every field is nullable with a null default, so missing
 * JSON keys stay null.
 */
package com.dorsaza.tanuki.core.model.basket

import com.dorsaza.tanuki.data.network.model.response.FileResponse
import com.google.gson.annotations.SerializedName

data class BasketDeliveryData(
    @SerializedName("icon") val icon: FileResponse? = null,
    @SerializedName("mainText") val mainText: String? = null,
    @SerializedName("additionalText") val additionalText: String? = null,
    @SerializedName("prices") val prices: Map<String, String>? = null,
    @SerializedName("freePrice") val freePrice: Double? = null,
    @SerializedName("freePercent") val freePercent: Double? = null,
    @SerializedName("bottomText") val bottomText: String? = null
)
