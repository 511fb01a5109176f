/*
 * Carries an optional restaurant id, distance and title, which Gson writes under snake_case keys
 * such as restaurant_id and distance_to_restaurant.
 */
package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName

data class AmplitudeRequestRestaurant(
    @SerializedName("restaurant_id")
    val restaurantID: Int? = null,

    @SerializedName("distance_to_restaurant")
    val distanceToRestaurant: Float? = null,

    @SerializedName("restaurant_title")
    val restaurantTitle: String? = null
) {

}
