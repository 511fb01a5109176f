package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields default to null, so either card value may be left unset.
 */
data class Info(

    @field:JsonFieldName("cardNetwork")
    val cardNetwork: String? = null,

    @field:JsonFieldName("cardDetails")
    val cardDetails: String? = null
)
