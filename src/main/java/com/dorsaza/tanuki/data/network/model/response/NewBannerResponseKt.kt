/*
 * Finds a promo in a banner, either by its id or by the number that starts its link path.
 */
package com.dorsaza.tanuki.data.network.model.response

import android.net.Uri

 fun NewBannerResponseItem.findItemByID(id: Int?): PromosItem? {
    return promos?.find { it.id == id }
}

fun NewBannerResponseItem.findItemByIDPromosModel(id: Int?): PromosItem? {
    return promos?.find { it.getLinkID() == id }
}

fun PromosItem.getLinkID(): Int {
    val uri = Uri.parse(link)
    val segments = uri.pathSegments
    // A link path such as /42/info gives 42; a missing or non-numeric first segment gives 0.
    return segments.firstOrNull()?.toIntOrNull() ?: 0
}
