package com.dorsaza.tanuki.core.network.model.request

import com.google.gson.annotations.SerializedName as ln5

/**
 * Both fields are optional and default to null when not given.
 */
data class Info(
    @ln5("cardNetwork")
    val cardNetwork: String? = null,
    @ln5("cardDetails")
    val cardDetails: String? = null
)
