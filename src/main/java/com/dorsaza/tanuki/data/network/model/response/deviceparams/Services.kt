/*
 * Gson model of on/off flags for analytics and monitoring services; each flag is nullable, so a
 * missing JSON key gives null rather than false.
 */
package com.dorsaza.tanuki.data.network.model.response.deviceparams

import com.google.gson.annotations.SerializedName

data class Services(
    @SerializedName("firebase")
    val firebase: Boolean? = null,
    @SerializedName("amplitude")
    val amplitude: Boolean? = null,
    @SerializedName("sentry")
    val sentry: Boolean? = null,
    @SerializedName("appsflyer")
    val appsflyer: Boolean? = null,
    @SerializedName("googleAnalytic")
    val googleAnalytic: Boolean? = null,
    @SerializedName("insider")
    val insider: Boolean? = null
)
