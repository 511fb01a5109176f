/*
 * Shape of the data payload of a push message. Unlike NotificationConfig, it reads the deep link
 * from the key deeplink, and all fields default to null.
 */
package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName

class NotificationData(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("body")
    val body: String? = null,

    @SerializedName("source")
    val source: String? = null,

    @SerializedName("deeplink")
    val deeplink: String? = null,

    @SerializedName("imageUrl")
    val imageUrl: String? = null
)
