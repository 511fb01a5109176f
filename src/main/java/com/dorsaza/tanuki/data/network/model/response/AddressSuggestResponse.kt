/*
 * Gson model of one address suggestion: its text, region, coordinates and a hasHouse flag, all
 * declared non-null, unlike AddressResponse.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class AddressSuggestResponse(
    @SerializedName("address")
    val address: String,
    @SerializedName("region")
    val region: String,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lon: Double,
    @SerializedName("hasHouse")
    val hasHouse: Boolean
)
