/*
 * Gives a promotion's integer discount, its message and an optional type.
 */
package com.dorsaza.tanuki.data.network.model.response

data class PromoActionResponse(
    val discount: Int,
    val message: String,
    val type: String?
)
