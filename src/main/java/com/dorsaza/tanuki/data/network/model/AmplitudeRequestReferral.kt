/*
 * Holds an optional referral type and source, which Gson serializes under the same JSON keys.
 */
package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName

data class AmplitudeRequestReferral(
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("source")
    val source: String? = null
)
