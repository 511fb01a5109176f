package com.dorsaza.tanuki.push.hms

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Read-only form of the HMS payload fields. Every field is nullable, and the key names match
 * HMSNotificationData.
 */
internal class HMSNotificationSummary(

    @JsonFieldName("title")
    val title: String?,

    @JsonFieldName("body")
    val body: String?,

    @JsonFieldName("imageUrl")
    val imageUrl: String?,

    @JsonFieldName("deeplink")
    val deeplink: String?,

    @JsonFieldName("source")
    val source: String?
)
