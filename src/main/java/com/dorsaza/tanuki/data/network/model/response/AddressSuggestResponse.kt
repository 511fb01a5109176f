package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as yP1

/**
 * Every field is non-nullable, unlike AddressResponse.
 */
data class AddressSuggestResponse(
    @yP1("address")
    val address: String,
    @yP1("region")
    val region: String,
    @yP1("lat")
    val lat: Double,
    @yP1("lon")
    val lon: Double,
    @yP1("hasHouse")
    val hasHouse: Boolean
)
