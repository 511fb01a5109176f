package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The token has a default, so CheckRequest() builds without arguments.
 */
data class CheckRequest(
    @JsonFieldName("sessionToken") val sessionToken: String = ""
)
