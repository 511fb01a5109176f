/*
 * Order request payload in which only basketId and comment are non-null, and only comment can be
 * reassigned.
 */
package com.dorsaza.tanuki.data.network.model.request

data class OrderRequest(
    val addressId: Int?,
    val basketId: String,
    var comment: String,
    val deliveryDate: String?,
    val estimatedEncash: Int?,
    val personsCount: Int?,
    val paymentCardId: Int?
)
