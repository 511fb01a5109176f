/*
 * Parcelable payment record read from JSON by Gson, holding transaction time, amounts, currency,
 * card details and a payment token. Every field is nullable and defaults to null, so the class can
 * be built with no arguments and absent keys stay null. Amounts are integers while amountCurr is a
 * string.
 */
package com.dorsaza.tanuki.data.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class GooglePayModel(
    @field:SerializedName("dateTime")
    val dateTime: String? = null,

    @field:SerializedName("amountCurr")
    val amountCurr: String? = null,

    @field:SerializedName("number")
    val number: Int? = null,

    @field:SerializedName("amount")
    val amount: Int? = null,

    @field:SerializedName("transId")
    val transId: String? = null,

    @field:SerializedName("finalAmount")
    val finalAmount: Int? = null,

    @field:SerializedName("cardType")
    val cardType: String? = null,

    @field:SerializedName("cardHolder")
    val cardHolder: String? = null,

    @field:SerializedName("isAwait")
    val isAwait: Boolean? = null,

    @field:SerializedName("pan")
    val pan: String? = null,

    @field:SerializedName("payToken")
    val payToken: String? = null
) : Parcelable
