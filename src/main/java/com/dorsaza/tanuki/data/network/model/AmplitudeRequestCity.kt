package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are optional. The keys "city_name" and "source" are fixed by the annotations.
 */
data class AmplitudeRequestCity(
    @JsonFieldName("city_name")
    val cityName: String? = null,
    @JsonFieldName("source")
    val source: String? = null
)
