/*
 * Address states, each with a title string; EXISTING's title is "old".
 */
package com.dorsaza.tanuki.core.model

enum class AddressStatus(val title: String) {
    NEW("new"),
    CHANGED("changed"),
    EXISTING("old")
}
