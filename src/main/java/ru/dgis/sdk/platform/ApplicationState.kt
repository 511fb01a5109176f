/*
 * Application visibility states, each tied to a fixed integer code.
 */
package ru.dgis.sdk.platform

enum class ApplicationState(val value: Int) {
    SUSPENDED(0),
    HIDDEN(1),
    INACTIVE(2),
    ACTIVE(3);

    companion object {

    };
}
