/*
 * Gson request body pairing a phone string with a city id.
 */
package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName

data class MessageRequest(

    @field:SerializedName("phone")
    val phone: String,

    @field:SerializedName("cityId")
    val cityId: Int
)
