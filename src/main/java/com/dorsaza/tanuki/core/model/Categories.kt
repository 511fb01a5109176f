/*
 * Wraps a list of categories so it can serve as an ItemModel.
 */
package com.dorsaza.tanuki.core.model

import unnamed.ItemModel

data class Categories(var list: List<CategoryModel> ) : ItemModel
