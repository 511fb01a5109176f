/*
 * A Gson-mapped label and value pair, both optional strings.
 */
package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName

data class Score(
    @SerializedName("label")
    val label: String? = null,

    @SerializedName("value")
    val value: String? = null,
)
