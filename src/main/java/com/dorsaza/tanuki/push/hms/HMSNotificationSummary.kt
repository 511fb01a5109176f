package com.dorsaza.tanuki.push.hms

import com.google.gson.annotations.SerializedName

/**
 * Immutable form of the same five notification fields, set through the constructor. Each Gson key
 * matches its property name.
 */
internal class HMSNotificationSummary(

    @SerializedName("title")
    val title: String?,

    @SerializedName("body")
    val body: String?,

    @SerializedName("imageUrl")
    val imageUrl: String?,

    @SerializedName("deeplink")
    val deeplink: String?,

    @SerializedName("source")
    val source: String?
)
