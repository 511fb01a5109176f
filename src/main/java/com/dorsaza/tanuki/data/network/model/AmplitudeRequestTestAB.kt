/*
 * Pairs an optional bonus count with a source; Gson serializes the bonus field as bonus_count.
 */
package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName

data class AmplitudeRequestTestAB(
    @SerializedName("bonus_count")
    val bonus: Int? = null,

    @SerializedName("source")
    val source: String? = null
)
