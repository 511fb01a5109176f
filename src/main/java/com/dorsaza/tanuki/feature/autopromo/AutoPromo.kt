/*
 * Describes one promo parsed by Gson, with each property bound to the JSON key of the same name
 * and only id, title and description declared non-null. copyWithImages builds a new instance that
 * keeps every field of the given promo except the two FileModel images, which come from its
 * arguments.
 */
package com.dorsaza.tanuki.feature.autopromo

import com.dorsaza.tanuki.core.model.FileModel
import com.google.gson.annotations.SerializedName

data class AutoPromo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("description")
    val description: String,
    @SerializedName("promoIcon")
    val promoIcon: FileModel?,
    @SerializedName("image")
    val image: FileModel?,
    @SerializedName("backgroundMiniPromoColor")
    val backgroundMiniPromoColor: String?,
    @SerializedName("backgroundPromoColor")
    val backgroundPromoColor: String?
) {
    companion object {
        /**
         * With JvmStatic, Java code can call AutoPromo.copyWithImages directly instead of going
         * through Companion. Passing null for either image clears that image.
         */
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
