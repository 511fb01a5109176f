package com.dorsaza.tanuki.core.model

import unnamed.ItemModel

/**
 * Сущность всех брендов
 * @param list Список брендов
 */
data class Brands(val list: List<BrandModel>) : ItemModel
