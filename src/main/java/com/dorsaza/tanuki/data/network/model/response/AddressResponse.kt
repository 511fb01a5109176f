package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as yP1

/**
 * Only lat and lon are non-nullable; callers must null-check every other field.
 */
data class AddressResponse(
    @yP1("address")
    val address: String?,
    @yP1("delivery")
    val delivery: DeliveryResponse?,
    @yP1("city") val city: CityResponse?,
    @yP1("region") val region: String?,
    @yP1("lat") val lat: Double,
    @yP1("lon") val lon: Double
)
