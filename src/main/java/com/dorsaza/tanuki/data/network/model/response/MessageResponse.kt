package com.dorsaza.tanuki.data.network.model.response

import unnamed.JsonFieldName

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
