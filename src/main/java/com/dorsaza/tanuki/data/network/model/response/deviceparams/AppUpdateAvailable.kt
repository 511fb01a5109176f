/*
 * Describes an available update by an optional type string and an optional Message, both
 * defaulting to null.
 */
package com.dorsaza.tanuki.data.network.model.response.deviceparams

import com.google.gson.annotations.SerializedName

data class AppUpdateAvailable(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("message")
    val message: Message? = null
)
