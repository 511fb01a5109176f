package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are nullable with no default, so callers must handle null.
 */
data class RestaurantCodeResponse(
    @JsonFieldName("code")
    val code: String?,
    @JsonFieldName("profileId")
    val profileId: Int?
)
