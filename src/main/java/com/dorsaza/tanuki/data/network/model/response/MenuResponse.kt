/*
 * Pairs one category with its products as parsed from the network.
 */
package com.dorsaza.tanuki.data.network.model.response

data class MenuResponse(
    val category: CategoryResponse,
    val products: List<ProductResponse>
)
