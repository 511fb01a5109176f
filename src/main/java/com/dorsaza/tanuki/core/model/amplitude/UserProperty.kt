/*
 * Enumerates user property names; each constant carries its lowercase snake_case key string in
 * value.
 */
package com.dorsaza.tanuki.core.model.amplitude

enum class UserProperty(val value: String) {
    /**
     * Every key equals its constant name lowercased, including the AB_ entries.
     */
    STORE("store"),
    AB_BASIC_AUTHORIZATION("ab_basic_authorization"),
    AB_SHOW_PRODUCT_CARD_FOR_MODIFIERS("ab_show_product_card_for_modifiers"),
    TERMS_ACCEPTED("terms_accepted"),
    GENDER("gender"),
    AGE("age"),
    POINTS("points"),
    ORDERS_COUNT_TOTAL("orders_count_total"),
    PERMISSION_LOCATION("permission_location"),
    PERMISSION_PUSH("permission_push"),
    AB_SHOW_NEW_BRAND_LAYOUT("ab_show_new_brand_layout")
}
