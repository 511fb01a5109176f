/*
 * Merged result built by toNotificationSummary. A field stays null when neither payload supplies
 * it, and its JSON key for the link is deeplink.
 */
package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName

class NotificationSummary(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("body")
    val body: String? = null,

    @SerializedName("imageUrl")
    val imageUrl: String? = null,

    @SerializedName("deeplink")
    val deeplink: String? = null,

    @SerializedName("source")
    val source: String? = null,
)
