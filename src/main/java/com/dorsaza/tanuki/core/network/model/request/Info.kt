/*
 * Holds optional cardNetwork and cardDetails strings, both null by default, under identical Gson
 * keys.
 */
package com.dorsaza.tanuki.core.network.model.request

import com.google.gson.annotations.SerializedName

data class Info(
    @SerializedName("cardNetwork")
    val cardNetwork: String? = null,
    @SerializedName("cardDetails")
    val cardDetails: String? = null
)
