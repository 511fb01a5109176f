package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The JSON key names are set explicitly, so renaming these properties keeps the wire format.
 */
data class ProductTagsResponseNew(
    @JsonFieldName("productTags")
    val productTags : List<ProductTagResponse>,
    @JsonFieldName("promoTags")
    val promoTags : List<PromoTagResponse>

)
