/*
 * Describes the Gson shape of an updates response, with one string per content section.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.google.gson.annotations.SerializedName

/**
 * The properties have no defaults, so Kotlin callers must pass each one, though any may be null.
 */
data class UpdatesResponse(
    @SerializedName("menu") val menu: String?,
    @SerializedName("restaurants") val restaurants: String?,
    @SerializedName("promos") val promos: String?,
    @SerializedName("banners") val banners: String?,
    @SerializedName("cities") val cities: String?,
    @SerializedName("tags") val tags: String?,
)
