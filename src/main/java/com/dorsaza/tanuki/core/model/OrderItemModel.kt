/*
 * An order line that derives its costs: getFullCost multiplies amount by getCost, and getCost
 * builds on modificationCost. The four constructor fields marked IgnoredOnParcel are not written
 * to a parcel, so a restored copy has them null and is priced from price alone.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import unnamed.ItemModel

@Parcelize
data class OrderItemModel(
    val id: Int,
    var price: PriceModel,
    var amount: Int,
    @IgnoredOnParcel
    var points: Double? = null,
    @IgnoredOnParcel
    var isGift: Boolean? = null,
    @IgnoredOnParcel
    var productModel: ProductModel? = null,
    @IgnoredOnParcel
    var modifiers: List<Int>? = null,
    val isRecommended: Boolean = false,
    val crossedPrice: Double?,
    val isFreeAdditional: Boolean? = null,
    val freeAdditionalAmount: Int? = null,
    val isLiked: Boolean? = null,
    val tagIds: List<Int>?
) : ItemModel, Parcelable {
    @IgnoredOnParcel
    private var emptyValue: Double = 0.0

    // Product price plus selected modifiers, unless the item price is empty or the product price is missing or zero
    @IgnoredOnParcel
    val getCost: Double get() = run {
        // Example: a price of 0.0 returns 0.0 even when the product has its own price.
        return if (price.value == emptyValue) {
            emptyValue
        } else if (productModel?.price?.value != null && productModel?.price?.value != 0.0) {
            (productModel?.price?.value ?: emptyValue) + modificationCost
        } else price.value
    }
    /**
     * Example: amount 3 with a cost of 2.5 gives 7.5.
     */
    @IgnoredOnParcel
    val getFullCost: Double get() = run { return amount.toDouble() * getCost }
    /**
     * Modifier ids with no match in the product, or without a price, count as 0.0, and null
     * modifiers give 0.0.
     */
    @IgnoredOnParcel
    val modificationCost: Double get() = run { return modifiers
        ?.map { modifierId -> productModel?.modifiers?.find { it.id == modifierId } }
        ?.let { list ->
            list.sumOf { it?.price?.value ?: emptyValue }
        }
        ?: emptyValue
    }
}
