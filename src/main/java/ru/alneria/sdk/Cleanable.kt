package ru.alneria.sdk

/** An action registered with [Cleaner] that runs at most once. */
interface Cleanable {
    fun clean()
}
