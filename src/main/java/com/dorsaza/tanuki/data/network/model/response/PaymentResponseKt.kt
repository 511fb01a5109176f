/*
 * Converts a network PaymentResponse into the core PaymentModel, passing id, title and systemName
 * positionally.
 */
@file:JvmName("PaymentResponseKt")

package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.PaymentModel

fun PaymentResponse.toModel(): PaymentModel {
    return PaymentModel(this.id, this.title, this.systemName)
}
