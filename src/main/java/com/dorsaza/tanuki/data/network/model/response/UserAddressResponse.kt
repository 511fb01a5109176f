/*
 * Holds one saved user address as Gson reads it from a network response, with each JSON key bound
 * by its SerializedName to the property of the same name.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves null; lat
 * and lon arrive as Double, and city arrives as a nested response object.
 */
data class UserAddressResponse(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("cityId")
    val cityId: Int? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("apartments")
    val apartments: String? = null,
    @SerializedName("entrance")
    val entrance: String? = null,
    @SerializedName("floor")
    val floor: String? = null,
    @SerializedName("intercom")
    val intercom: String? = null,
    @SerializedName("region")
    val region: String? = null,
    @SerializedName("lat")
    val lat: Double? = null,
    @SerializedName("lon")
    val lon: Double? = null,
    @SerializedName("city")
    val city: CityResponse? = null,
)
