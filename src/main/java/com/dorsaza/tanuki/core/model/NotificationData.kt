package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Data payload keys. Unlike NotificationConfig, the link is read from "deeplink".
 */
class NotificationData(
    @JsonFieldName("title")
    val title: String? = null,

    @JsonFieldName("body")
    val body: String? = null,

    @JsonFieldName("source")
    val source: String? = null,

    @JsonFieldName("deeplink")
    val deeplink: String? = null,

    @JsonFieldName("imageUrl")
    val imageUrl: String? = null
)
