/*
 * Holds an optional title and description that Gson reads from JSON.
 */
package com.dorsaza.tanuki.data.network.model.response.deviceparams

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("description") val description: String?,
    @SerializedName("title") val title: String?
)
