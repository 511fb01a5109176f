package com.dorsaza.tanuki.core.model.basket

import com.dorsaza.tanuki.data.network.model.response.FileResponse
import unnamed.JsonFieldName

/**
 * All fields are nullable and default to null, so an empty BasketDeliveryData() is valid and every
 * reader must null-check.
 */
data class BasketDeliveryData(
    @JsonFieldName("icon") val icon: FileResponse? = null,
    @JsonFieldName("mainText") val mainText: String? = null,
    @JsonFieldName("additionalText") val additionalText: String? = null,
    @JsonFieldName("prices") val prices: Map<String, String>? = null,
    @JsonFieldName("freePrice") val freePrice: Double? = null,
    @JsonFieldName("freePercent") val freePercent: Double? = null,
    @JsonFieldName("bottomText") val bottomText: String? = null
)
