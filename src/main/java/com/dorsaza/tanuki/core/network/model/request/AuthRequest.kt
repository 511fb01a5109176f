package com.dorsaza.tanuki.core.network.model.request

import com.google.gson.annotations.SerializedName as ln5

/**
 * Both values are required; each ln5 key matches its property name.
 */
data class AuthRequest(
    @ln5("id")
    val id: String,
    @ln5("code")
    val code: String
)
