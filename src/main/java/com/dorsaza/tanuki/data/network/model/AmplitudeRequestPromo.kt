package com.dorsaza.tanuki.data.network.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Keys follow the annotations, so renaming a property leaves the sent key unchanged. The ids and
 * carousel number are nullable Int, so absent stays distinct from zero.
 */
data class AmplitudeRequestPromo(
    @JsonFieldName("button_name") val buttonName: String? = null ,
    @JsonFieldName("section_name") val sectionName: String? = null ,
    @JsonFieldName("banner_id") val bannerId: Int? = null ,
    @JsonFieldName("banner_name") val bannerName: String? = null ,
    @JsonFieldName("banner_carousel_number") val bannerCarouselNumber: Int? = null ,
    @JsonFieldName("brand_name") val brandName: String? = null ,
    @JsonFieldName("source") val source: String? = null ,
    @JsonFieldName("promo_id") val promoId: Int? = null ,
    @JsonFieldName("promo_name") val promoName: String? = null ,
    @JsonFieldName("promocode_text") val promocodeText: String? = null
)
