/*
 * Fixed set of navigation identifiers: DEFAULT plus seven NAV_ entries.
 */
package com.dorsaza.tanuki.core.model

enum class NavProvider {
    DEFAULT,
    NAV_AUTH,
    NAV_BASKET,
    NAV_MAIN,
    NAV_PROFILE,
    NAV_TIPS,
    NAV_PROMO,
    NAV_LOYALTY,
}
