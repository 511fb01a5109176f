/*
 * Gson model of one address: its text, region and coordinates, plus nested delivery and city
 * objects, any of which may be absent.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class AddressResponse(
    @SerializedName("address")
    val address: String?,
    @SerializedName("delivery")
    val delivery: DeliveryResponse?,
    @SerializedName("city") val city: CityResponse?,
    @SerializedName("region") val region: String?,
    @SerializedName("lat") val lat: Double,
    @SerializedName("lon") val lon: Double
)
