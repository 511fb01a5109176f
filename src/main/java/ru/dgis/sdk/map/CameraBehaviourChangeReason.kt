/*
 * Names why camera behaviour changed, each constant carrying a fixed integer code.
 */
package ru.dgis.sdk.map

enum class CameraBehaviourChangeReason(val value: Int) {
    APPLICATION(0),
    EVENT(1);

    internal companion object
}
