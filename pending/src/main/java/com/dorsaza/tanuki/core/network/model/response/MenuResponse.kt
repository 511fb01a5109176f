/*
 * Menu data from the network: one category with its products.
 */
package com.dorsaza.tanuki.core.network.model.response

data class MenuResponse(
    val category: CategoryResponse,
    val products: List<ProductResponse>,
)
