/*
 * Lists wheel outcomes, each with a position key, a rotation, a duration, a tick interval and the
 * wheel image.
 */
package com.dorsaza.tanuki.core.model

import com.dorsaza.tanuki.R

enum class WheelCell(
    val position: String,
    val rotation: Int,
    val duration: Long,
    val tick: Long,
    val img: Int
) {

    /**
     * From gift1 to gift8, rotation rises by 45 and duration by 100 while tick falls by 15, so
     * 360/2100/230 ends at 675/2800/125.
     */
    FIRST_CELL("gift1", 360, 2100, 230, R.drawable.ic_wheel),
    SECOND_CELL("gift2", 405, 2200, 215, R.drawable.ic_wheel),
    THIRD_CELL("gift3", 450, 2300, 200, R.drawable.ic_wheel),
    FOURTH_CELL("gift4", 495, 2400, 185, R.drawable.ic_wheel),
    FIFTH_CELL("gift5", 540, 2500, 170, R.drawable.ic_wheel),
    SIXTH_CELL("gift6", 585, 2600, 155, R.drawable.ic_wheel),
    SEVENTH_CELL("gift7", 630, 2700, 140, R.drawable.ic_wheel),
    NINTH_CELL("gift8", 675, 2800, 125, R.drawable.ic_wheel),
    /**
     * Reuses FOURTH_CELL's rotation, duration and tick.
     */
    NULL_CELL("", 495, 2400, 185, R.drawable.ic_wheel),
    ERROR_CELL("error", 360, 1000, 125, R.drawable.ic_wheel)
}
