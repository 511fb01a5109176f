package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Only authMessage is nullable; id and isSuccess must be present.
 */
data class MessageResponse(
    @JsonFieldName("id")
    val id: String,
    @JsonFieldName("isSuccess")
    val isSuccess: Boolean,
    @JsonFieldName("authMessage")
    val authMessage: String?
)
