/*
 * Six constant values, including NONE, with no attached data or methods.
 */
package com.dorsaza.tanuki.core.model

enum class CheckboxStatus {
    SET_DISCOUNT,
    SET_BONUS,
    SET_PROMO,
    CLEAR_SELECTION,
    CLEAR_SELECTION_LOCAL,
    NONE
}
