/*
 * Holds a restaurant code and profile id parsed from JSON, either possibly null.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class RestaurantCodeResponse(
    @SerializedName("code")
    val code: String?,
    @SerializedName("profileId")
    val profileId: Int?
)
