package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are required. The annotated names fix the JSON keys even if properties are renamed.
 */
data class MessageRequest(

    @field:JsonFieldName("phone")
    val phone: String,

    @field:JsonFieldName("cityId")
    val cityId: Int
)
