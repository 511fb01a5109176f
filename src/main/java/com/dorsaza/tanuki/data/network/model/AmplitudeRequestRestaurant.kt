package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * JSON keys come from the annotations, not from the property names.
 */
data class AmplitudeRequestRestaurant(
    @JsonFieldName("restaurant_id")
    val restaurantID: Int? = null,

    @JsonFieldName("distance_to_restaurant")
    val distanceToRestaurant: Float? = null,

    @JsonFieldName("restaurant_title")
    val restaurantTitle: String? = null
) {

}
