package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Notification payload keys. Here deeplink is read from the "link" key, not "deeplink".
 */
class NotificationConfig(
    @JsonFieldName("title")
    val title: String? = null,

    @JsonFieldName("body")
    val body: String? = null,

    @JsonFieldName("imageUrl")
    val imageUrl: String? = null,

    @JsonFieldName("source")
    val source: String? = null,

    @JsonFieldName("link")
    val deeplink: String? = null
)
