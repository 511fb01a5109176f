/*
 * Holds a response's id, success flag and nullable authMessage, read from same-named JSON keys.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class MessageResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("isSuccess")
    val isSuccess: Boolean,
    @SerializedName("authMessage")
    val authMessage: String?
)
