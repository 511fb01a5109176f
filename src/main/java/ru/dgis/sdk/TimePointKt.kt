/*
 * Picks the later or earlier of two time points; on a tie, both return b.
 */
@file:JvmName("TimePointKt")

package ru.dgis.sdk

public fun max(a: TimePoint, b: TimePoint): TimePoint =
    if (a.timeFromEpoch > b.timeFromEpoch) {
        a
    } else {
        b
    }

public fun min(a: TimePoint, b: TimePoint): TimePoint =
    if (a.timeFromEpoch < b.timeFromEpoch) {
        a
    } else {
        b
    }
