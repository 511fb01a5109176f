/*
 * Converts a VariationResponse into a VariationModel, mapping each entry of its values list with
 * ValueResponse.toModel while keeping list order and size.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.dorsaza.tanuki.core.model.ValueModel
import com.dorsaza.tanuki.core.model.VariationModel

fun VariationResponse.toModel(): VariationModel {
    return VariationModel(
        alias,
        title,
        values.map { it.toModel() }
    )
}

fun ValueResponse.toModel(): ValueModel {
    return ValueModel(
        id,
        sort,
        title
    )
}
