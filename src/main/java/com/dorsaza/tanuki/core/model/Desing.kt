/*
 * Three extensions pick the selected or normal background, border or text color of a Design and
 * pass it through ContentFormats.normalizeHexColor.
 */
package com.dorsaza.tanuki.core.model

import unnamed.ContentFormats

fun Design.getConvertBackgroundColorOrNull(selected: Boolean): String? {
    // An unset selected color yields null and never falls back to the normal color.
    val color = if (selected) selectedBackgroundColor else backgroundColor
    return color?.let { ContentFormats.normalizeHexColor(it) }
}

fun Design.getConvertBorderColorOrNull(selected: Boolean): String? {
    val color = if (selected) selectedBorderColor else borderColor
    return color?.let { ContentFormats.normalizeHexColor(it) }
}

fun Design.getConvertTextColorOrNull(selected: Boolean): String? {
    val color = if (selected) selectedTextColor else textColor
    return color?.let { ContentFormats.normalizeHexColor(it) }
}
