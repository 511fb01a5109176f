/*
 * Holds the result of an IP lookup parsed with Gson: location, network and status fields. Each
 * field is nullable, so keys missing from the response stay null.
 */
package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName

/**
 * SerializedName binds each property to its JSON key, and the key "as" is read into the property
 * named data. lat and lon are numbers and the rest are strings.
 */
data class IPModel(@SerializedName("zip") val zip: String? = null,
                   @SerializedName("country") val country: String? = null,
                   @SerializedName("city") val city: String? = null,
                   @SerializedName("org") val org: String? = null,
                   @SerializedName("timezone") val timezone: String? = null,
                   @SerializedName("regionName") val regionName: String? = null,
                   @SerializedName("isp") val isp: String? = null,
                   @SerializedName("query") val query: String? = null,
                   @SerializedName("lon") val lon: Double? = null,
                   @SerializedName("as") val data: String? = null,
                   @SerializedName("countryCode") val countryCode: String? = null,
                   @SerializedName("region") val region: String? = null,
                   @SerializedName("lat") val lat: Double? = null,
                   @SerializedName("status") val status: String? = null)
