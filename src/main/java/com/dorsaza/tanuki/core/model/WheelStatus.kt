/*
 * Names three wheel states, default, spin and block, carrying no data.
 */
package com.dorsaza.tanuki.core.model

enum class WheelStatus {
    DEFAULT,
    SPIN,
    BLOCK
}
