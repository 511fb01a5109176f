package com.dorsaza.tanuki.data.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonFieldName

@Parcelize
data class GooglePayModel(
    @field:JsonFieldName("dateTime")
    val dateTime: String? = null,

    @field:JsonFieldName("amountCurr")
    val amountCurr: String? = null,

    @field:JsonFieldName("number")
    val number: Int? = null,

    @field:JsonFieldName("amount")
    val amount: Int? = null,

    @field:JsonFieldName("transId")
    val transId: String? = null,

    @field:JsonFieldName("finalAmount")
    val finalAmount: Int? = null,

    @field:JsonFieldName("cardType")
    val cardType: String? = null,

    @field:JsonFieldName("cardHolder")
    val cardHolder: String? = null,

    @field:JsonFieldName("isAwait")
    val isAwait: Boolean? = null,

    @field:JsonFieldName("pan")
    val pan: String? = null,

    @field:JsonFieldName("payToken")
    val payToken: String? = null
) : Parcelable
