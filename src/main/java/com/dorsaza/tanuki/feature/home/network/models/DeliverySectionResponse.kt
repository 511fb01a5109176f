/*
 * Models one titled group of brands. The companion builds a new section that keeps the key, title
 * and description of an existing one but holds a different brand list.
 */
package com.dorsaza.tanuki.feature.home.network.models

import com.google.gson.annotations.SerializedName

data class DeliverySectionResponse(
    @SerializedName(value = "key")
    val key: String?,
    @SerializedName(value = "title")
    val title: String?,
    @SerializedName(value = "description")
    val description: String?,
    @SerializedName(value = "brands")
    val brands: List<BrandsResponse>
) {
    /**
     * Putting brands first keeps this overload's signature distinct from the primary constructor,
     * and it then forwards the arguments in primary order.
     */
    constructor(
        brands: List<BrandsResponse>,
        key: String?,
        title: String?,
        description: String?
    ) : this(key, title, description, brands)

    companion object {
        // Static for Java callers. For example, a section with three brands passed with a one-item
        // list comes back with one brand and the same texts.
        @JvmStatic
        fun withBrands(
            response: DeliverySectionResponse,
            brands: ArrayList<BrandsResponse>
        ) = DeliverySectionResponse(
            brands,
            response.key,
            response.title,
            response.description
        )
    }
}
