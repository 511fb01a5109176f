package com.dorsaza.tanuki.feature.home.network.models

import com.google.gson.annotations.SerializedName as yP1

/**
 * All three sections default to null, so a missing key leaves that section null.
 */
data class SectionsResponse(
    @yP1("delivery")
    val delivery: DeliverySectionResponse? = null,

    @yP1("selfDelivery")
    val selfDelivery: DeliverySectionResponse? = null,

    @yP1("unavailable")
    val unavailable: DeliverySectionResponse? = null
)
