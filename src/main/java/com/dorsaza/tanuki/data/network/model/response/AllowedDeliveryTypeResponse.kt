/*
 * Gson model of one allowed delivery type; every field has a default, so missing keys leave -1 or
 * empty strings.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

class AllowedDeliveryTypeResponse(
    @SerializedName("id")
    val id: Int = -1,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("systemName")
    val systemName: String = ""
)
