/*
 * Address formatting choice, with each constant carrying a fixed Int code.
 */
package ru.dgis.sdk.directory

enum class FormattingType(val value: Int) {
    SHORT(0),
    FULL(1);

    companion object
}
