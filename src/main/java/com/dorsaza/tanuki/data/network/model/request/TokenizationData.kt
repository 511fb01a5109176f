package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Type and token are both nullable and default to null if not supplied.
 */
data class TokenizationData(
    @JsonFieldName("type")
    val type: String? = null,
    @JsonFieldName("token")
    val token: String? = null
)
