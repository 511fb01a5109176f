/*
 * Copies a parsed promo code response field for field into the parcelable PromoCodesModel.
 */
@file:JvmName("PromoCodesResponseKt")

package com.dorsaza.tanuki.data.network.model.response

fun PromoCodesResponse.toModel(): PromoCodesModel = PromoCodesModel(
    promocode,
    availableTillDateTimeUtc,
    description
)
