/*
 * Groups optional search fields for serialization; Gson emits brandName under the key brand, while
 * source, text and total keep their own names.
 */
package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName

data class AmplitudeRequestSearch(
    @SerializedName("source")
    val source: String? = null,

    @SerializedName("brand")
    val brandName: String? = null,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("total")
    val total: Int? = null
)
