package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Merged result of both payloads. Every field stays nullable because either source may lack it.
 */
class NotificationSummary(
    @JsonFieldName("title")
    val title: String? = null,

    @JsonFieldName("body")
    val body: String? = null,

    @JsonFieldName("imageUrl")
    val imageUrl: String? = null,

    @JsonFieldName("deeplink")
    val deeplink: String? = null,

    @JsonFieldName("source")
    val source: String? = null,
)
