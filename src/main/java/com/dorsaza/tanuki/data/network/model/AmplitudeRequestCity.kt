/*
 * Carries a city name and its source, both nullable and defaulting to null.
 */
package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName

data class AmplitudeRequestCity(
    @SerializedName("city_name")
    val cityName: String? = null,
    @SerializedName("source")
    val source: String? = null
)
