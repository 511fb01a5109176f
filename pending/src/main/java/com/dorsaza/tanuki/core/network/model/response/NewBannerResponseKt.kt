package com.dorsaza.tanuki.core.network.model.response

import android.net.Uri

/**
 * Returns null when promos is null or no promo matches.
 */
fun NewBannerResponseItem.findItemByID(id: Int?): PromosItem? {
    return promos?.find { promo -> promo.id == id }
}

fun NewBannerResponseItem.findItemByIDPromosModel(id: Int?): PromosItem? {
    return promos?.find { promo ->
        val linkId = promo.linkID
        // A null id never matches, not even a promo whose link gives the default 0.
        id?.let { linkId == it } ?: false
    }
}

// numeric id taken from the link's path, 0 if there is none
val PromosItem.linkID: Int
    get() = Uri.parse(link).pathSegments.firstOrNull()?.toIntOrNull() ?: 0
