/*
 * Immutable time span stored as signed milliseconds, with arithmetic, comparison, unit conversions
 * and an hh:mm:ss text form; the factories convert other units to milliseconds through TimeUnit.
 */
package ru.dgis.sdk

import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

@Keep
data class Duration(internal val value: Long) : Comparable<Duration> {
    @Keep
    override fun compareTo(other: Duration): Int {
        return if (value < other.value) -1 else if (value == other.value) 0 else 1
    }

    @Keep
    operator fun plus(other: Duration): Duration {
        return Duration(value + other.value)
    }

    @Keep
    operator fun minus(other: Duration): Duration {
        return Duration(value - other.value)
    }

    @Keep
    operator fun times(scale: Int): Duration {
        return Duration(value * scale)
    }

    @Keep
    operator fun div(scale: Int): Duration {
        // Integer division truncates toward zero, so 7 ms / 2 gives 3 ms; a zero divisor throws
        // ArithmeticException.
        return Duration(value / scale)
    }

    @Keep
    operator fun times(scale: Double): Duration {
        // The result is rounded to the nearest millisecond with halves going up, so 5 ms * 0.5 =
        // 2.5 gives 3 ms.
        return Duration((value * scale).roundToLong())
    }

    @Keep
    operator fun div(scale: Double): Duration {
        return Duration((value / scale).roundToLong())
    }

    val inDays: Long
        @Keep
        get() {
            // These conversions truncate toward zero, e.g. 90 minutes gives an inHours of 1.
            return TimeUnit.MILLISECONDS.toDays(value)
        }

    val inHours: Long
        @Keep
        get() {
            return TimeUnit.MILLISECONDS.toHours(value)
        }

    val inMinutes: Long
        @Keep
        get() {
            return TimeUnit.MILLISECONDS.toMinutes(value)
        }

    val inSeconds: Long
        @Keep
        get() {
            return TimeUnit.MILLISECONDS.toSeconds(value)
        }

    val inMilliseconds: Long
        @Keep
        get() {
            return value
        }

    @Keep
    operator fun unaryMinus(): Duration {
        return Duration(-value)
    }

    override fun toString(): String {
        var negative = ""
        var abs_value = value

        // The sign is split off so the field arithmetic works on a non-negative value, e.g. -1500
        // ms prints as "-00:00:01.500".
        if (value < 0)
        {
            negative = "-"
            abs_value = -abs_value
        }

        val hours = TimeUnit.MILLISECONDS.toHours(abs_value)
        // Each step removes the whole units already counted: 3_723_450 ms gives 1 h with 123_450
        // left, then 2 min with 3_450 left, then 3 s with 450 left.
        var rest = abs_value - TimeUnit.HOURS.toMillis(hours)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(rest)
        rest -= TimeUnit.MINUTES.toMillis(minutes)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(rest)
        rest -= TimeUnit.SECONDS.toMillis(seconds)

        // Milliseconds are appended only when nonzero, so the example prints "01:02:03.450" and
        // 3_600_000 ms prints "01:00:00"; hours over 99 widen the field.
        return negative + "%02d:%02d:%02d".format(hours, minutes, seconds) + if (rest != 0L) ".%03d".format(rest) else ""
    }

    @Keep
    companion object {
        @JvmField
        val ZERO = Duration(0L)

        @Keep
        @JvmStatic
        fun ofDays(days: Long): Duration {
            return Duration(TimeUnit.DAYS.toMillis(days))
        }

        @Keep
        @JvmStatic
        fun ofHours(hours: Long): Duration {
            return Duration(TimeUnit.HOURS.toMillis(hours))
        }

        @Keep
        @JvmStatic
        fun ofMinutes(minutes: Long): Duration {
            return Duration(TimeUnit.MINUTES.toMillis(minutes))
        }

        @Keep
        @JvmStatic
        fun ofSeconds(seconds: Long): Duration {
            return Duration(TimeUnit.SECONDS.toMillis(seconds))
        }

        @Keep
        @JvmStatic
        fun ofMilliseconds(milliseconds: Long): Duration {
            return Duration(milliseconds)
        }
    }
}
