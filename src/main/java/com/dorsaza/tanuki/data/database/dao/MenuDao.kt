package com.dorsaza.tanuki.data.database.dao

import com.dorsaza.tanuki.data.database.entity.CategoryEntity
import com.dorsaza.tanuki.data.database.entity.CategoryWithProducts

/** A brand's menu: its categories and which products stand in each. */
interface MenuDao {
    fun insertCategories(categories: List<CategoryEntity>)

    fun insertMenu(menu: List<CategoryWithProducts>)

    fun getCategories(brandId: Int): List<CategoryEntity>

    fun getMenu(brandId: String): List<CategoryWithProducts>
}
