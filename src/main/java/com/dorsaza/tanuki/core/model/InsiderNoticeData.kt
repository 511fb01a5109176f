package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Four optional link fields; getDeeplink reads action first, then the three ins_dl_* keys.
 */
data class InsiderNoticeData(@JsonFieldName("action") val action: String? = null,
                             @JsonFieldName("ins_dl_url_scheme") val urlScheme: String? = null,
                             @JsonFieldName("ins_dl_internal") val urlInternal: String? = null,
                             @JsonFieldName("ins_dl_external") val urlExternal: String? = null,
                             @JsonFieldName("source") val source: String? = null)
