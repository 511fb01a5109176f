/*
 * Display states of the traffic control, each with an integer code.
 */
package ru.dgis.sdk.traffic

enum class TrafficControlStatus(val value: Int) {
    HIDDEN(0),
    ENABLED(1),
    DISABLED(2),
    LOADING(3);

    companion object
}
