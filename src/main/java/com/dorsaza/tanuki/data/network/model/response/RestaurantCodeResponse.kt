package com.dorsaza.tanuki.data.network.model.response

import unnamed.JsonFieldName

/**
 * Both fields are nullable with no default, so callers must handle null.
 */
data class RestaurantCodeResponse(
    @JsonFieldName("code")
    val code: String?,
    @JsonFieldName("profileId")
    val profileId: Int?
)
