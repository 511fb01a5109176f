/*
 * Converts variation responses into core models by copying each field one to one, with every
 * nested value passed through ValueResponse.toModel in its list order.
 */
@file:JvmName("VariationResponseKt")

package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.ValueModel
import com.dorsaza.tanuki.core.model.VariationModel

fun VariationResponse.toModel(): VariationModel {
    return VariationModel(
        alias = alias,
        title = title,
        values = values.map { it.toModel() }
    )
}

fun ValueResponse.toModel(): ValueModel {
    return ValueModel(
        id = id,
        sort = sort,
        title = title
    )
}
