/*
 * Snapshot of the traffic control: display status and optional traffic score.
 */
package ru.dgis.sdk.traffic

data class TrafficControlState(
    val status: TrafficControlStatus = TrafficControlStatus.HIDDEN,
    val score: Int?
) {
    companion object
}
