/*
 * Gson model of a notice: a payload and a numeric type.
 */
package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName

data class InsiderNotice(@SerializedName("data") val data: InsiderNoticeData? = null,
                         @SerializedName("type") val type: Int? = null)
