/*
 * Copies all three payment fields unchanged into a PaymentModel.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.dorsaza.tanuki.core.model.PaymentModel

fun PaymentResponse.toModel() = PaymentModel(
    id = id,
    title = title,
    systemName = systemName
)
