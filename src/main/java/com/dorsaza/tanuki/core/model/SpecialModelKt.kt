/*
 * Converts a SpecialModel's type string into a WheelCell and a PromoItem into a PromoModel.
 */
@file:JvmName("SpecialModelKt")

package com.dorsaza.tanuki.core.model

/**
 * Matches type against each cell's position value; a null type yields NULL_CELL and any unmatched
 * string yields ERROR_CELL.
 */
fun SpecialModel.typeToWheelCell(): WheelCell =
    when (type) {
        WheelCell.FIRST_CELL.position -> WheelCell.FIRST_CELL
        WheelCell.SECOND_CELL.position -> WheelCell.SECOND_CELL
        WheelCell.THIRD_CELL.position -> WheelCell.THIRD_CELL
        WheelCell.FOURTH_CELL.position -> WheelCell.FOURTH_CELL
        WheelCell.FIFTH_CELL.position -> WheelCell.FIFTH_CELL
        WheelCell.SIXTH_CELL.position -> WheelCell.SIXTH_CELL
        WheelCell.SEVENTH_CELL.position -> WheelCell.SEVENTH_CELL
        WheelCell.NINTH_CELL.position -> WheelCell.NINTH_CELL
        null -> WheelCell.NULL_CELL
        else -> WheelCell.ERROR_CELL
    }

/**
 * A missing brandId becomes id 404.
 */
fun PromoItem.toPromoModel() = PromoModel(
    id = brandId ?: 404,
    promocode = promoCode,
    title = label,
)
