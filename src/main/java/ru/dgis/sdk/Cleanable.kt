package ru.dgis.sdk

/** An action registered with [Cleaner] that runs at most once. */
interface Cleanable {
    fun clean()
}
