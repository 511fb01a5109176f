/*
 * Describes a promotion with display text, colours, an optional button, images, a promo code and a
 * special screen, and maps it to a PromoEntity for the database layer. The empty companion lets
 * extensions such as getWheelAction be called on the type itself.
 */
package com.dorsaza.tanuki.core.model

import com.dorsaza.tanuki.data.database.entity.PromoEntity

data class PromoModel(
    var id: Int,
    var alias: String? = null,
    var backgroundColor: String? = null,
    var body: String? = null,
    var bodyShort: String? = null,
    var fontColor: String? = null,
    var title: String? = null,
    var appBtn: PromoBtnModel? = null,
    val images: List<FileModel>? = null,
    val promocode: String? = null,
    val specialScreen: ScreenProvider? = null
) {
    companion object
}

/**
 * Only id 0 and specialScreen are set; every other field stays null.
 */
fun PromoModel.Companion.getWheelAction(): PromoModel {
    return PromoModel(0, specialScreen = ScreenProvider.WHEEL_FRAGMENT())
}

fun PromoModel.toEntity(): PromoEntity {
    return PromoEntity(
        this.id,
        this.alias,
        this.backgroundColor,
        this.body,
        this.bodyShort,
        this.fontColor,
        this.title,
        this.appBtn?.toEntity(),
        this.images?.toEntity()?.filterNotNull(),
        this.promocode
    )
}
