/*
 * Holds an optional tips sum and error type, which Gson serializes as tips_sum and error_type.
 */
package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName

data class AmplitudeRequestTips(
    @SerializedName("tips_sum")
    val tipsSum: Int? = null,

    @SerializedName("error_type")
    val errorType: String? = null
)
