package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Рекомендация к товару
 * На данный момент присылается только id товара
 */
data class RecommendationsItem(
    @JsonFieldName("productId")
    // id товара
    val productId: Int? = null
)
