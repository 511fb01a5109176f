package com.dorsaza.tanuki.feature.home.network.models

import com.dorsaza.tanuki.core.model.DeliveryPeriod
import com.dorsaza.tanuki.core.model.basket.InfoMessage
import unnamed.JsonFieldName

/**
 * hasSelfDelivery is a nullable Boolean, so null stays distinct from false. interval is required,
 * but selfDeliveryInterval may be null.
 */
data class DeliveryResponse(
    @JsonFieldName(value = "hasSelfDelivery")
    val hasSelfDelivery: Boolean?,
    @JsonFieldName(value = "minAmount")
    val minAmount: Int,
    @JsonFieldName(value = "interval")
    val interval: String,
    @JsonFieldName(value = "selfDeliveryInterval")
    val selfDeliveryInterval: String?,
    @JsonFieldName(value = "message")
    val message: InfoMessage?,
    @JsonFieldName(value = "period")
    val period: DeliveryPeriod?,
    @JsonFieldName(value = "distance")
    val distance: String?
)
