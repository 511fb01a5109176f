/*
 * Turns ContainProducts entries into CompoundViewData by finding the ProductModel with the same id
 * and copying its title and thumbnail. An entry is kept only when isNotHasEmptyField() accepts the
 * result.
 */
package com.dorsaza.tanuki.core.model

fun ContainProducts.toCompoundViewHolder(listProducts: List<ProductModel>?): CompoundViewData? {

    // A null product list, or no matching id, leaves product null, so productTitle and imageId
    // become null.
    val product: ProductModel? =
        if (listProducts != null) {
            listProducts.firstOrNull {
                it.id == this.id
            }
        } else null

    val result = CompoundViewData(
        productId = this.id,
        amount = this.amount,
        productTitle = product?.title,
        imageId = product?.thumbnail
    )

    return if (result.isNotHasEmptyField()) result else null
}

/**
 * Drops entries that map to null, and returns null instead of an empty list, including when the
 * receiver list is empty.
 */
fun List<ContainProducts>.toCompoundViewHolderList(listProducts: List<ProductModel>?): List<CompoundViewData>? {
    val result = mutableListOf<CompoundViewData>()
    this.forEach { ConainProducts ->
        ConainProducts.toCompoundViewHolder(listProducts)?.let {
            result.add(it)
        }
    }
    return if (result.isEmpty()) null else result
}
