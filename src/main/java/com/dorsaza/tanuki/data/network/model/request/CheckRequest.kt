/*
 * Request body carrying a session token under the sessionToken key.
 */
package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName

data class CheckRequest(
    @SerializedName("sessionToken") val sessionToken: String = ""
)
