/*
 * Wraps both tag lists of one response; Gson fills each list from the JSON key named in its
 * annotation.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.google.gson.annotations.SerializedName

data class ProductTagsResponseNew(
    @SerializedName("productTags")
    val productTags : List<ProductTagResponse>,
    @SerializedName("promoTags")
    val promoTags : List<PromoTagResponse>

)
