/*
 * Enumerates DEFAULT and two OPEN_FROM values, with no data or behaviour attached.
 */
package com.dorsaza.tanuki.core.model

enum class ChangeAddressStatus {
    DEFAULT,
    OPEN_FROM_BRANDS,
    OPEN_FROM_BASKET
}
