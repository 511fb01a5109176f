/*
 * Converts a network menu response into a MenuModel whose products all point back to its converted
 * category.
 */
package com.dorsaza.tanuki.core.network.model.response

import com.dorsaza.tanuki.core.model.MenuModel

fun MenuResponse.toModel(brandId: Int, currency: String?): MenuModel {
    val categoryModel = category.toModel(brandId)
    val productModels = products.toModel(currency)
    // every product shares the same category instance
    productModels.forEach { product ->
        product.category = categoryModel
    }
    // Holds the same categoryModel object the products were given.
    return MenuModel(
            category = categoryModel,
            products = productModels
    )
}
