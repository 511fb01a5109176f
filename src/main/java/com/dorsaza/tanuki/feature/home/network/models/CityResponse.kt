package com.dorsaza.tanuki.feature.home.network.models

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field except id is nullable, so any of them may be missing. parentCityId is a String while
 * id is an Int, so matching a parent city needs a conversion.
 */
data class CityResponse(
    @JsonFieldName(value = "id")
    val id: Int,
    @JsonFieldName(value = "title")
    val title: String?,
    @JsonFieldName(value = "slug")
    val slug: String?,
    @JsonFieldName(value = "currency")
    val currency: String?,
    @JsonFieldName(value = "countryTitle")
    val countryTitle: String?,
    @JsonFieldName(value = "countryIsoCode")
    val countryIsoCode: String?,
    @JsonFieldName(value = "lat")
    val lat: Double?,
    @JsonFieldName(value = "lon")
    val lon: Double?,
    @JsonFieldName(value = "isDefault")
    val isDefault: Boolean?,
    @JsonFieldName(value = "domain")
    val domain: String?,
    @JsonFieldName(value = "isSeoRegion")
    val isSeoRegion: Boolean?,
    @JsonFieldName(value = "parentCityId")
    val parentCityId: String?,
    @JsonFieldName(value = "phone")
    val phone: String?,
    @JsonFieldName(value = "email")
    val email: String?,
    @JsonFieldName(value = "imessage")
    val imessage: String?
)
