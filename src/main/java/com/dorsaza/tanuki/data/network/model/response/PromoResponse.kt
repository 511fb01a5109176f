/*
 * Network shape of a promotion: display texts and colours, an optional app button, attached images
 * and an optional promo code.
 */
package com.dorsaza.tanuki.data.network.model.response

data class PromoResponse(
    var alias: String,
    var backgroundColor: String,
    var body: String,
    var bodyShort: String,
    var fontColor: String,
    var id: Int,
    var title: String,

    var appBtn: PromoBtnResponse?,
    val images: List<FileResponse>,
    val promocode: String? = null
)
