/*
 * Parcelable value for a repeat-payment button, with optional texts before and after a timer, the
 * timer value and a payment link, all defaulting to null.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RepeatPaymentButton(
    val textBeforeTimer: String? = null,
    val textAfterTimer: String? = null,
    val timer: Int? = null,
    val paymentLink: String? = null
) : Parcelable
