/*
 * Maps the profile section keys that come in as strings to enum entries.
 */
package com.dorsaza.tanuki.core.model

enum class ProfileRedDotNames(val title: String) {
    PERSONAL_DATA("personalData"),
    PROMO_CODES("promocodes"),
    PROMO_FOR_FRIEND("promoForFriend"),
    ADDRESSES("addresses"),
    NOTIFICATIONS("notifications");

    companion object {
        /**
         * Matches on title rather than the enum name and ignores case, so "PROMOCODES" gives
         * PROMO_CODES. A null or unknown key returns null.
         */
        fun fromName(name: String?) = entries.find { it.title.equals(name, true) }
    }
}
