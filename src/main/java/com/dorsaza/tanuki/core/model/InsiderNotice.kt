package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields default to null, so a notice may carry neither.
 */
data class InsiderNotice(@JsonFieldName("data") val data: InsiderNoticeData? = null,
                         @JsonFieldName("type") val type: Int? = null)
