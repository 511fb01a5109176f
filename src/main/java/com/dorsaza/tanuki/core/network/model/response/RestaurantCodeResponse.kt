package com.dorsaza.tanuki.core.network.model.response

import unnamed.SerializedName

/**
 * Both fields are nullable, so callers must handle a missing code or profileId.
 */
data class RestaurantCodeResponse(
    @SerializedName("code")
    val code: String?,
    @SerializedName("profileId")
    val profileId: Int?
)
