package ru.dgis.sdk.map

import android.content.res.Configuration
import android.graphics.Color

/**
 * Default background colour depends on the theme: dark blue-grey in night mode and light beige
 * otherwise.
 */
private fun getDefaultBackgoundColor(nightMode: Boolean): Int {
    var r = 0
    var g = 0
    var b = 0
    when (nightMode) {
        true -> {
            r = 28
            g = 34
            b = 43
        }
        false -> {
            r = 245
            g = 242
            b = 224
        }
    }
    return Color.rgb(r, g, b)
}

internal val Configuration.nightMode: Boolean
    /**
     * The infix `and` binds tighter than `==`, so only the night bits are compared. NIGHT_NO and
     * NIGHT_UNDEFINED both give false.
     */
    inline get() = this.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/**
 * Switches the map style theme through the generic "theme" attribute.
 */
internal fun Map.setTheme(name: String) = setAttribute("theme", AttributeValue(name))
