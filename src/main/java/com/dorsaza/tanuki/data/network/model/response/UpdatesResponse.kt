/*
 * Holds one nullable string per content section (menu, restaurants, promos, banners, cities and
 * tags), each read by Gson from the JSON key of the same name.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class UpdatesResponse(
    @SerializedName("menu")
    val menu: String?,
    @SerializedName("restaurants")
    val restaurants: String?,
    @SerializedName("promos")
    val promos: String?,
    @SerializedName("banners")
    val banners: String?,
    @SerializedName("cities")
    val cities: String?,
    @SerializedName("tags")
    val tags: String?
)
