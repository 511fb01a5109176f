/*
 * A plain data holder with an integer discount, a message and a type that may be null.
 */
package com.dorsaza.tanuki.core.model

data class PromoActionModel(
    val discount: Int,
    val message: String,
    val type: String?
)
