/*
 * Carries a brand's delivery terms as read by Gson, reusing the core InfoMessage and
 * DeliveryPeriod models for the nested message and period objects.
 */
package com.dorsaza.tanuki.feature.home.network.models

import com.dorsaza.tanuki.core.model.DeliveryPeriod
import com.dorsaza.tanuki.core.model.basket.InfoMessage
import com.google.gson.annotations.SerializedName

/**
 * minAmount and interval are declared non-nullable, while the self-delivery flag and interval,
 * message, period and distance may be null.
 */
data class DeliveryResponse(
    @SerializedName(value = "hasSelfDelivery")
    val hasSelfDelivery: Boolean?,
    @SerializedName(value = "minAmount")
    val minAmount: Int,
    @SerializedName(value = "interval")
    val interval: String,
    @SerializedName(value = "selfDeliveryInterval")
    val selfDeliveryInterval: String?,
    @SerializedName(value = "message")
    val message: InfoMessage?,
    @SerializedName(value = "period")
    val period: DeliveryPeriod?,
    @SerializedName(value = "distance")
    val distance: String?
)
