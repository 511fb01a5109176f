package com.dorsaza.tanuki.core.network.model.request

import com.google.gson.annotations.SerializedName as ln5

/**
 * The default lets CheckRequest() be built without passing a token.
 */
data class CheckRequest(
    @ln5("sessionToken")
    val sessionToken: String = ""
)
