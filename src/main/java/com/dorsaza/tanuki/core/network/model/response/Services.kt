/*
 * Holds per-service on/off flags that Gson reads from a JSON response, with each property mapped
 * by its @SerializedName key.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every flag is nullable and defaults to null, so a key missing from the response gives null
 * rather than false, and callers must handle null apart from false.
 */
data class Services(
    @SerializedName("facebook") val facebook: Boolean? = null,
    @SerializedName("firebase") val firebase: Boolean? = null,
    @SerializedName("googleMaps") val googleMaps: Boolean? = null,
    @SerializedName("amplitude") val amplitude: Boolean? = null,
    @SerializedName("sentry") val sentry: Boolean? = null,
    @SerializedName("appsflyer") val appsflyer: Boolean? = null,
    @SerializedName("googleAnalytic") val googleAnalytic: Boolean? = null,
    @SerializedName("insider") val insider: Boolean? = null,
    @SerializedName("devino") val devino: Boolean? = null,
    @SerializedName("captcha") val captcha: Boolean? = null
)
