/*
 * Holds one required phone string, serialized by Gson under the key phone.
 */
package com.dorsaza.tanuki.core.network.model.request

import com.google.gson.annotations.SerializedName

data class MessageRequest(
    @SerializedName("phone")
    val phone: String
)
