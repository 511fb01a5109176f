/*
 * Pairs an optional follow position with a transition type, which defaults to smooth when omitted.
 */
package ru.dgis.sdk.map

data class CameraBehaviour(
    val position: FollowPosition?,
    val transitionType: TransitionType = TransitionType.SMOOTH,
) {
    internal companion object
}
