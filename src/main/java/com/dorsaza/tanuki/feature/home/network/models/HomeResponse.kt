/*
 * Top-level home payload: a required city plus a sections object that may be null.
 */
package com.dorsaza.tanuki.feature.home.network.models

import com.google.gson.annotations.SerializedName

data class HomeResponse(
    @SerializedName(value = "city")
    val city: CityResponse,
    @SerializedName(value = "sections")
    val sections: SectionsResponse?
)
