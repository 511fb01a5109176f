/*
 * Pairs each of four wheel background states with a drawable resource id; the type permits null,
 * yet every state here supplies one.
 */
package com.dorsaza.tanuki.core.model

import com.dorsaza.tanuki.R

sealed class WheelBackgroundStatus(val drawable: Int?) {
    object WAIT : WheelBackgroundStatus(R.drawable.ic_wheel_wait)
    object ERROR : WheelBackgroundStatus(R.drawable.ic_wheel_background_error)
    object SUCCESS : WheelBackgroundStatus(R.drawable.ic_wheel_background_success)
    object NORMAL : WheelBackgroundStatus(R.drawable.ic_wheel_detector)
}
