/*
 * Holds the city block of the home payload, mapped by Gson from the keys named in each annotation.
 */
package com.dorsaza.tanuki.feature.home.network.models

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-nullable, and every other property may be null when the key is missing or null,
 * so readers need a fallback. Coordinates arrive as lat and lon doubles, while parentCityId is
 * kept as a string.
 */
data class CityResponse(
    @SerializedName(value = "id")
    val id: Int,
    @SerializedName(value = "title")
    val title: String?,
    @SerializedName(value = "slug")
    val slug: String?,
    @SerializedName(value = "currency")
    val currency: String?,
    @SerializedName(value = "countryTitle")
    val countryTitle: String?,
    @SerializedName(value = "countryIsoCode")
    val countryIsoCode: String?,
    @SerializedName(value = "lat")
    val lat: Double?,
    @SerializedName(value = "lon")
    val lon: Double?,
    @SerializedName(value = "isDefault")
    val isDefault: Boolean?,
    @SerializedName(value = "domain")
    val domain: String?,
    @SerializedName(value = "isSeoRegion")
    val isSeoRegion: Boolean?,
    @SerializedName(value = "parentCityId")
    val parentCityId: String?,
    @SerializedName(value = "phone")
    val phone: String?,
    @SerializedName(value = "email")
    val email: String?,
    @SerializedName(value = "imessage")
    val imessage: String?
)
