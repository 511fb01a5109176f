package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable and defaults to null, so a payload missing any key still deserializes;
 * callers cannot assume id, cityId or coordinates are present.
 */
data class UserAddressResponse(
    @JsonFieldName("id")
    val id: Int? = null,
    @JsonFieldName("cityId")
    val cityId: Int? = null,
    @JsonFieldName("address")
    val address: String? = null,
    @JsonFieldName("apartments")
    val apartments: String? = null,
    @JsonFieldName("entrance")
    val entrance: String? = null,
    @JsonFieldName("floor")
    val floor: String? = null,
    @JsonFieldName("intercom")
    val intercom: String? = null,
    @JsonFieldName("region")
    val region: String? = null,
    @JsonFieldName("lat")
    val lat: Double? = null,
    @JsonFieldName("lon")
    val lon: Double? = null,
    @JsonFieldName("city")
    val city: CityResponse? = null,
)
