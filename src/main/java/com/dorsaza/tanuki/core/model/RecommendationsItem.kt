package com.dorsaza.tanuki.core.model

import unnamed.JsonFieldName

/**
 * Рекомендация к товару
 * На данный момент присылается только id товара
 */
data class RecommendationsItem(
    @JsonFieldName("productId")
    // id товара
    val productId: Int? = null
)
