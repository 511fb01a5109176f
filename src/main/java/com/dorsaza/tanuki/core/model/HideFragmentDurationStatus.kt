/*
 * Hide delays of 0, 1000 and 3000, carried as Long.
 */
package com.dorsaza.tanuki.core.model

enum class HideFragmentDurationStatus(val duration: Long) {
    NOW (0),
    SECOND(1000),
    THREE_SECONDS(3000)
}
