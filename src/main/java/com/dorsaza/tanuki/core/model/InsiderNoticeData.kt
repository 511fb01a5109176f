/*
 * Gson model of a notice payload, whose link fields are read as a deeplink.
 */
package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName

/**
 * Keys with the ins_dl prefix map to shorter property names, and every field defaults to null.
 */
data class InsiderNoticeData(@SerializedName("action") val action: String? = null,
                             @SerializedName("ins_dl_url_scheme") val urlScheme: String? = null,
                             @SerializedName("ins_dl_internal") val urlInternal: String? = null,
                             @SerializedName("ins_dl_external") val urlExternal: String? = null,
                             @SerializedName("source") val source: String? = null)
