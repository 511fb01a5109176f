package com.dorsaza.tanuki.data.network.model.response.deviceparams

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields default to null, so no arguments are required.
 */
data class AppUpdateAvailable(
    @JsonFieldName("type")
    val type: String? = null,
    @JsonFieldName("message")
    val message: Message? = null
)
