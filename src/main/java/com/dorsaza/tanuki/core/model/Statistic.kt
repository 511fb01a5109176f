package com.dorsaza.tanuki.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import unnamed.JsonFieldName

@Parcelize
data class Statistic(

    @JsonFieldName("ordersCounter")
    var ordersCounter: List<OrdersCounterItem>? = null
) : Parcelable
