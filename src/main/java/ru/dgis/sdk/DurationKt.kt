/*
 * Turns Int and Long counts into Duration values by calling Duration's factory methods, widening
 * Int with toLong first. It also lets a scalar multiply a Duration, and picks the smaller or
 * larger of two durations by value.
 */
@file:JvmName("DurationKt")

package ru.dgis.sdk

val Int.days: Duration
  get() = Duration.ofDays(toLong())

val Int.hours: Duration
  get() = Duration.ofHours(toLong())

val Int.milliseconds: Duration
  get() = Duration.ofMilliseconds(toLong())

val Int.minutes: Duration
  get() = Duration.ofMinutes(toLong())

val Int.seconds: Duration
  get() = Duration.ofSeconds(toLong())

val Long.days: Duration
  get() = Duration.ofDays(this)

val Long.hours: Duration
  get() = Duration.ofHours(this)

val Long.milliseconds: Duration
  get() = Duration.ofMilliseconds(this)

val Long.minutes: Duration
  get() = Duration.ofMinutes(this)

val Long.seconds: Duration
  get() = Duration.ofSeconds(this)

/**
 * The scalar goes on the left, so the call delegates to Duration.times with the operands swapped.
 */
infix operator fun Int.times(duration: Duration) = duration.times(this)

infix operator fun Double.times(duration: Duration) = duration.times(this)

/**
 * Compares the raw value fields; when they are equal, b is returned.
 */
fun min(a: Duration, b: Duration) = if (a.value < b.value) a else b

fun max(a: Duration, b: Duration) = if (a.value > b.value) a else b
