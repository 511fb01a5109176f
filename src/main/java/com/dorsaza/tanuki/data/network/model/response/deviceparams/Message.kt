package com.dorsaza.tanuki.data.network.model.response.deviceparams

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are nullable, so an absent title or description parses as null.
 */
data class Message(
    @JsonFieldName("description") val description: String?,
    @JsonFieldName("title") val title: String?
)
