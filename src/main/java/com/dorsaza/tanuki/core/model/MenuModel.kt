/*
 * Menu item that pairs a category with its list of products.
 */
package com.dorsaza.tanuki.core.model

import unnamed.ItemModel

data class MenuModel(override val category: CategoryModel,
                     val products: List<ProductModel>) : ItemModel
