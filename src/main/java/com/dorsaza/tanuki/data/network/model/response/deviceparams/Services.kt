package com.dorsaza.tanuki.data.network.model.response.deviceparams

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every flag defaults to null, so a missing key reads as null, not false.
 */
data class Services(
    @JsonFieldName("firebase")
    val firebase: Boolean? = null,
    @JsonFieldName("amplitude")
    val amplitude: Boolean? = null,
    @JsonFieldName("sentry")
    val sentry: Boolean? = null,
    @JsonFieldName("appsflyer")
    val appsflyer: Boolean? = null,
    @JsonFieldName("googleAnalytic")
    val googleAnalytic: Boolean? = null,
    @JsonFieldName("insider")
    val insider: Boolean? = null
)
