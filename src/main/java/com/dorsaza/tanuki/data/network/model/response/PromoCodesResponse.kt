/*
 * Gson target for one promo code entry; when a key is absent, promocode stays an empty string and
 * the other fields stay null.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class PromoCodesResponse (
    @field:SerializedName("promocode")
    val promocode: String = "",
    @field:SerializedName("availableTillDateTimeUtc")
    val availableTillDateTimeUtc: String? = null,
    @field:SerializedName("description")
    val description: String? = null
)
