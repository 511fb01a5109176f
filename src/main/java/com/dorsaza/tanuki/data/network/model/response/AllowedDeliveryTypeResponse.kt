package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as yP1

/**
 * Not a data class, so equality is by identity. id is -1 when not given.
 */
class AllowedDeliveryTypeResponse(
    @yP1("id")
    val id: Int = -1,
    @yP1("title")
    val title: String = "",
    @yP1("systemName")
    val systemName: String = ""
)
