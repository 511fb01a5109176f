package com.dorsaza.tanuki.core.network.model.request

import com.google.gson.annotations.SerializedName as ln5

/**
 * The phone has no default and must always be supplied.
 */
data class MessageRequest(
    @ln5("phone")
    val phone: String
)
