package com.dorsaza.tanuki.core.model

import com.dorsaza.tanuki.R

val BrandModel.isAvailableForOrder: Boolean
    get() = !isNotAvailableForOrder

/**
 * A DEFAULT status also counts as not available for order, not only the explicit
 * no-delivery-or-self status.
 */
val BrandModel.isNotAvailableForOrder: Boolean
    get() = brandDeliveryStatus == BrandDeliveryStatus.DEFAULT || brandDeliveryStatus == BrandDeliveryStatus.NOT_AVAILABLE_FOR_DELIVERY_AND_SELF

/**
 * Blank or unmatched names give null. Checks run in order, so a name containing both "tanuki" and
 * "pizza" gets the tanuki icon.
 */
fun BrandModel.brandIconBySysName(): Int? =
    if (systemName.isBlank()) null else when {
        systemName.contains("tanuki") -> R.drawable.ic_tanuki_round
        systemName.contains("pizza") -> R.drawable.ic_pizza_round
        systemName.contains("ersh") -> R.drawable.ic_ersh_round
        systemName.contains("kaspiika") -> R.drawable.ic_kaspiika_round
        else -> null
    }

fun List<BrandModel>.getSystemNameByID(brandID: Int): BrandModel? {
    return find { it.id == brandID }
}

val BrandModel?.isTanuki: Boolean
    get() = this?.systemName?.contains("tanuki") == true
