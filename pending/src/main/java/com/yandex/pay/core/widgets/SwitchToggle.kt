/*
 * Styles a toggle switch with package drawables for thumb and track, zero padding, no background
 * and a minimum width taken from a dimension resource. It then tints the track and thumb according
 * to the checked and enabled states. Both tints come from createColorStateList, which turns each
 * entry into one state set and one color at the same position. Each list has four entries, one for
 * every combination of the two states.
 */
package com.yandex.pay.core.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.dorsaza.tanuki.R
import unnamed.ColorStateEntry
import unnamed.ToggleSwitch

class SwitchToggle(context: Context, attrs: AttributeSet?) : ToggleSwitch(context, attrs, R.attr.switchStyle) {

    init {
        setThumbResource(R.drawable.ypay_bg_switch_thumb)
        setTrackResource(R.drawable.ypay_bg_switch_track)
        setEnforceSwitchWidth(false)
        setThumbTextPadding(0)
        setSwitchPadding(0)
        background = null

        // The minimum width comes from a dimension resource, so the switch is at least that many
        // pixels wide at any density.
        setSwitchMinWidth(resources.getDimensionPixelSize(R.dimen.ypay_switch_toggle_width))

        // A negative attribute id means that state must be absent. For example, a checked but
        // disabled switch matches only the second entry and gets
        // ypay_control_active_dark_disabled, while an unchecked enabled one gets
        // ypay_control_default.
        trackTintList = createColorStateList(
                ColorStateEntry(
                    R.color.ypay_control_active_dark,
                    android.R.attr.state_checked,
                    android.R.attr.state_enabled,
                    false,
                ),
                ColorStateEntry(
                    R.color.ypay_control_active_dark_disabled,
                    android.R.attr.state_checked,
                    -android.R.attr.state_enabled,
                    false,
                ),
                ColorStateEntry(
                    R.color.ypay_control_default,
                    -android.R.attr.state_checked,
                    android.R.attr.state_enabled,
                    false,
                ),
                ColorStateEntry(
                    R.color.ypay_control_default_disabled,
                    -android.R.attr.state_checked,
                    -android.R.attr.state_enabled,
                    false,
                ),
        )
        // Checked and unchecked entries share the same color here, so the thumb color depends only
        // on enabled: handle_default when enabled and handle_disabled otherwise.
        thumbTintList = createColorStateList(
                ColorStateEntry(
                    R.color.ypay_control_handle_default,
                    android.R.attr.state_checked,
                    android.R.attr.state_enabled,
                    false,
                ),
                ColorStateEntry(
                    R.color.ypay_control_handle_disabled,
                    android.R.attr.state_checked,
                    -android.R.attr.state_enabled,
                    false,
                ),
                ColorStateEntry(
                    R.color.ypay_control_handle_default,
                    -android.R.attr.state_checked,
                    android.R.attr.state_enabled,
                    false,
                ),
                ColorStateEntry(
                    R.color.ypay_control_handle_disabled,
                    -android.R.attr.state_checked,
                    -android.R.attr.state_enabled,
                    false,
                ),
        )
    }

    /**
     * Entry i becomes the state set [checkedState, enabledState] paired with color i, resolved
     * against the context theme. ColorStateList picks the first matching state set, so entry order
     * matters. The four entries used above are disjoint, so every state combination matches
     * exactly one entry.
     */
    fun createColorStateList(vararg items: ColorStateEntry): ColorStateList {
        return ColorStateList(
                Array(items.size) {
                    intArrayOf(
                        items[it].checkedState,
                        items[it].enabledState,
                    )
                },
                IntArray(items.size) {
                    // The Resources.getColor overload that takes a theme requires API 23 or
                    // higher.
                    resources.getColor(items[it].colorRes, context.theme)
                },
        )
    }
}
