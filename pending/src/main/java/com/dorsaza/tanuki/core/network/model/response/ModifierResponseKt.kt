/*
 * Maps a modifier response to a ModifierModel, wrapping its integer price in a PriceModel: price
 * 150 with null currency gives value 150.0 and an empty currency.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.dorsaza.tanuki.core.model.ModifierModel
import com.dorsaza.tanuki.core.model.PriceModel

fun ModifierResponse.toModel(currency: String?) = ModifierModel(
        id = id,
        alias = alias,
        isRemove = isRemove,
        price = PriceModel(
                value = price.toDouble(),
                currency = currency.orEmpty(),
        ),
        sort = sort,
        title = title,
        image = image,
)
