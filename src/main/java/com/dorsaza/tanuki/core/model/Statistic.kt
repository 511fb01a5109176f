/*
 * Parcelable Gson model wrapping a nullable, reassignable list of order counters read from the
 * ordersCounter key.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class Statistic(

    @SerializedName("ordersCounter")
    var ordersCounter: List<OrdersCounterItem>? = null
) : Parcelable
