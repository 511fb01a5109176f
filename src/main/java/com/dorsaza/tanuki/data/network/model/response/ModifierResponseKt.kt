/*
 * Maps a network modifier into a ModifierModel, keeping its fields and wrapping the price with a
 * currency.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.ModifierModel
import com.dorsaza.tanuki.core.model.PriceModel

fun ModifierResponse.toModel(currency: String?): ModifierModel {
    return ModifierModel(
        id = id,
        alias = alias,
        isRemove = isRemove,
        price = PriceModel(
            price.toDouble(),
            currency = currency ?: ""
        ),
        sort = sort,
        title = title,
        image = this.image
    )
}
