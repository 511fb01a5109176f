package com.dorsaza.tanuki.feature.autopromo

import com.dorsaza.tanuki.core.model.FileModel
import unnamed.JsonFieldName

/**
 * Each property is read from the JSON key of the same name. The nullable fields may be absent, and
 * description has to be present.
 */
data class AutoPromo(
    @JsonFieldName("id")
    val id: Int,
    @JsonFieldName("title")
    val title: String,
    @JsonFieldName("subtitle")
    val subtitle: String?,
    @JsonFieldName("link")
    val link: String?,
    @JsonFieldName("description")
    val description: String,
    @JsonFieldName("promoIcon")
    val promoIcon: FileModel?,
    @JsonFieldName("image")
    val image: FileModel?,
    @JsonFieldName("backgroundMiniPromoColor")
    val backgroundMiniPromoColor: String?,
    @JsonFieldName("backgroundPromoColor")
    val backgroundPromoColor: String?
) {
    companion object {
        @JvmStatic
        fun copyWithImages(promo: AutoPromo, promoIcon: FileModel?, image: FileModel?) =
            AutoPromo(
                id = promo.id,
                title = promo.title,
                subtitle = promo.subtitle,
                link = promo.link,
                description = promo.description,
                promoIcon = promoIcon,
                image = image,
                backgroundMiniPromoColor = promo.backgroundMiniPromoColor,
                backgroundPromoColor = promo.backgroundPromoColor
            )
    }
}
