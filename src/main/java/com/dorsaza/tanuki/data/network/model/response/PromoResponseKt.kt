/*
 * Builds a PromoModel from a promotion response, mapping the button only when present and dropping
 * images that convert to null.
 */
@file:JvmName("PromoResponseKt")

package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.PromoModel

fun PromoResponse.toModel(): PromoModel = PromoModel(
    id,
    alias,
    backgroundColor,
    body,
    bodyShort,
    fontColor,
    title,

    appBtn?.toModel(),
    images.toModel().filterNotNull(),
    promocode
)
