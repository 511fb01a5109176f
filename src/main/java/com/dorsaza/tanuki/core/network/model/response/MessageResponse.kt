/*
 * Gson-parsed response holding a string id and an isSuccess flag.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.google.gson.annotations.SerializedName

data class MessageResponse(

    @SerializedName("id")
    val id: String,

    @SerializedName("isSuccess")
    val isSuccess: Boolean,
)
