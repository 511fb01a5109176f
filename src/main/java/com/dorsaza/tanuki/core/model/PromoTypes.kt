package com.dorsaza.tanuki.core.model

/**
 * Names four kinds of promo: default, discount, promo and bonuses.
 */
enum class PromoTypes {
    DEFAULT,
    DISCOUNT,
    PROMO,
    BONUSES;
}
