/*
 * Wraps a single sessionToken field, serialized by Gson under the same key.
 */
package com.dorsaza.tanuki.core.network.model.request

import com.google.gson.annotations.SerializedName

data class CheckRequest(
    @SerializedName("sessionToken")
    val sessionToken: String = ""
)
