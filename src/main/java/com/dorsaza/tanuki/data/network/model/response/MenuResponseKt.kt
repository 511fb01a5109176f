/*
 * Converts a menu response into a MenuModel and links each converted product back to the converted
 * category.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.MenuModel

fun MenuResponse.toModel(brandId: Int, currency: String?): MenuModel {
    val category = category.toModel(brandId)
    val products = products.toModel(currency).onEach {
        it.category = category }
    return MenuModel(category, products)
}
