package com.dorsaza.tanuki.core.network.model.response

import com.google.gson.annotations.SerializedName as ln5

/**
 * Unlike Message, both fields here are non-null and have no defaults.
 */
data class MessageResponse(

    @ln5("id")
    val id: String,

    @ln5("isSuccess")
    val isSuccess: Boolean,
)
