package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default, so a response missing any key still parses. The
 * JSON key "as" is read into data, since as is a Kotlin keyword.
 */
data class IPModel(@JsonFieldName("zip") val zip: String? = null,
                   @JsonFieldName("country") val country: String? = null,
                   @JsonFieldName("city") val city: String? = null,
                   @JsonFieldName("org") val org: String? = null,
                   @JsonFieldName("timezone") val timezone: String? = null,
                   @JsonFieldName("regionName") val regionName: String? = null,
                   @JsonFieldName("isp") val isp: String? = null,
                   @JsonFieldName("query") val query: String? = null,
                   @JsonFieldName("lon") val lon: Double? = null,
                   @JsonFieldName("as") val data: String? = null,
                   @JsonFieldName("countryCode") val countryCode: String? = null,
                   @JsonFieldName("region") val region: String? = null,
                   @JsonFieldName("lat") val lat: Double? = null,
                   @JsonFieldName("status") val status: String? = null)
