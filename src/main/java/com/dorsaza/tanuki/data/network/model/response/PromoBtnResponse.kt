/*
 * Holds nullable, mutable promo button fields from a response, plus a mapper into the core
 * PromoBtnModel.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.PromoBtnModel

data class PromoBtnResponse(
    var address: String?,
    var background: String?,
    var color: String?,
    var href: String?,
    var title: String?
)

/**
 * Copies each field unchanged, so nulls from the response pass straight into the model.
 */
fun PromoBtnResponse.toModel() = PromoBtnModel(
    address = address,
    background = background,
    color = color,
    href = href,
    title = title
)
