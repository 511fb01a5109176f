package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Fields are nullable but have no defaults, so every one must be passed, even as null.
 */
data class UpdatesResponse(
    @JsonFieldName("menu")
    val menu: String?,
    @JsonFieldName("restaurants")
    val restaurants: String?,
    @JsonFieldName("promos")
    val promos: String?,
    @JsonFieldName("banners")
    val banners: String?,
    @JsonFieldName("cities")
    val cities: String?,
    @JsonFieldName("tags")
    val tags: String?
)
