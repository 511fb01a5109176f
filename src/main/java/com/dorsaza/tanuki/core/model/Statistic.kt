package com.dorsaza.tanuki.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as JsonFieldName

@Parcelize
data class Statistic(

    @JsonFieldName("ordersCounter")
    var ordersCounter: List<OrdersCounterItem>? = null
) : Parcelable
