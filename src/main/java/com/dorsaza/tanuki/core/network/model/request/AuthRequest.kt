package com.dorsaza.tanuki.core.network.model.request

import com.google.gson.annotations.SerializedName

/**
 * Both values are required; each SerializedName key matches its property name.
 */
data class AuthRequest(
    @SerializedName("id")
    val id: String,
    @SerializedName("code")
    val code: String
)
