/*
 * Gson-mapped reply with a nullable code string and a nullable profile id.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.google.gson.annotations.SerializedName

data class RestaurantCodeResponse(
    @SerializedName("code")
    val code: String?,
    @SerializedName("profileId")
    val profileId: Int?
)
