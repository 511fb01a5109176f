/*
 * Holds the default bonus amount, kept as the string "0".
 */
package com.dorsaza.tanuki.core.model

object DefaultConstants {
    const val VALUE_BONUSES: String = "0"
}
