/*
 * Request body pairing an id with a code, serialized by Gson under those names.
 */
package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName

data class AuthRequest(
    @SerializedName("id") val id: String,
    @SerializedName("code") val code: String,
)
