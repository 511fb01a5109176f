/*
 * Shape of the notification part of a push message. Every field is optional and defaults to null,
 * and deeplink is read from the JSON key link.
 */
package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName

class NotificationConfig(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("body")
    val body: String? = null,

    @SerializedName("imageUrl")
    val imageUrl: String? = null,

    @SerializedName("source")
    val source: String? = null,

    @SerializedName("link")
    val deeplink: String? = null
)
