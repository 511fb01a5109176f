package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both values are required non-null strings with no defaults.
 */
data class AuthRequest(
    @JsonFieldName("id") val id: String,
    @JsonFieldName("code") val code: String,
)
