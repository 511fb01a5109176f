/*
 * Holds optional button, banner and promo properties, each nullable with a null default, so one
 * class can describe different promo events by filling only the relevant fields.
 */
package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * bannerId, bannerCarouselNumber and promoId are numbers and the rest are strings. Gson writes
 * each field under its annotated key.
 */
data class AmplitudeRequestPromo(
    @SerializedName("button_name") val buttonName: String? = null ,
    @SerializedName("section_name") val sectionName: String? = null ,
    @SerializedName("banner_id") val bannerId: Int? = null ,
    @SerializedName("banner_name") val bannerName: String? = null ,
    @SerializedName("banner_carousel_number") val bannerCarouselNumber: Int? = null ,
    @SerializedName("brand_name") val brandName: String? = null ,
    @SerializedName("source") val source: String? = null ,
    @SerializedName("promo_id") val promoId: Int? = null ,
    @SerializedName("promo_name") val promoName: String? = null ,
    @SerializedName("promocode_text") val promocodeText: String? = null
)
