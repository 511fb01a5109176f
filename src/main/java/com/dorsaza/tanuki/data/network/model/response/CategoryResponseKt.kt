/*
 * Converts a parsed category into the core CategoryModel.
 */
@file:JvmName("CategoryResponseKt")

package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.CategoryModel

/**
 * brandID comes from the caller because the response carries none. The arguments are positional,
 * so they must follow CategoryModel's constructor order. A null image stays null.
 */
fun CategoryResponse.toModel(brandID: Int): CategoryModel = CategoryModel(
    id,
    parentId,
    title,
    alias,
    image?.toModel(),
    grammage,
    brandID,
    design,
    limit,
    icon,
    isShow
)
