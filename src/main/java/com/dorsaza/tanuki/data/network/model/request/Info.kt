/*
 * Gson model of nullable card network and card details strings, defaulting to null.
 */
package com.dorsaza.tanuki.data.network.model.request

import com.google.gson.annotations.SerializedName

data class Info(

    @field:SerializedName("cardNetwork")
    val cardNetwork: String? = null,

    @field:SerializedName("cardDetails")
    val cardDetails: String? = null
)
