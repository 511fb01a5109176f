package com.dorsaza.tanuki.core.model

import com.google.gson.annotations.SerializedName

/**
 * Рекомендация к товару
 * На данный момент присылается только id товара
 */
data class RecommendationsItem(
    @SerializedName("productId")
    // id товара
    val productId: Int? = null
)
