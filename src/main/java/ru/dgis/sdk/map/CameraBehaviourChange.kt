/*
 * Couples a new camera behaviour with the reason the behaviour changed.
 */
package ru.dgis.sdk.map

data class CameraBehaviourChange(
    val newBehaviour: CameraBehaviour,
    val changeReason: CameraBehaviourChangeReason,
) {
    internal companion object
}
