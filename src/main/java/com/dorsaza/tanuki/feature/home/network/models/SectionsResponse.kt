/*
 * Gson model of the three delivery sections. Each section stays null when its key is missing from
 * the JSON.
 */
package com.dorsaza.tanuki.feature.home.network.models

import com.google.gson.annotations.SerializedName

data class SectionsResponse(
    @SerializedName("delivery")
    val delivery: DeliverySectionResponse? = null,

    @SerializedName("selfDelivery")
    val selfDelivery: DeliverySectionResponse? = null,

    @SerializedName("unavailable")
    val unavailable: DeliverySectionResponse? = null
)
