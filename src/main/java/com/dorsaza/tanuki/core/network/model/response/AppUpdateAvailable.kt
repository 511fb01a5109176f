/*
 * Holds an update notice read from JSON as a type string plus a Message, both nullable and
 * defaulting to null.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.google.gson.annotations.SerializedName

data class AppUpdateAvailable(
    @SerializedName("type") val type: String? = null,
    @SerializedName("message") val message: Message? = null,
)
