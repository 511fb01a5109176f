package ru.dgis.sdk

import java.util.Calendar

/**
 * Точка во времени.
 *
 * @param timeFromEpoch Длительность, прошедшая с полуночи 1 января 1970 года по времени UTC.
 */
public data class TimePoint(
    val timeFromEpoch: Duration
) : Comparable<TimePoint> {

    private constructor(value: Long) : this(Duration(value))

    private val value: Long
        get() = timeFromEpoch.value

    /**
     * Subtracting two points gives a Duration; adding or subtracting a Duration gives a new point.
     */
    public operator fun minus(other: TimePoint): Duration =
        timeFromEpoch.minus(other.timeFromEpoch)

    public operator fun minus(duration: Duration): TimePoint =
        TimePoint(timeFromEpoch.minus(duration))

    public operator fun plus(duration: Duration): TimePoint =
        TimePoint(timeFromEpoch.plus(duration))

    /**
     * Ordering uses timeFromEpoch only, the same single field the generated equals compares.
     */
    override fun compareTo(other: TimePoint): Int =
        timeFromEpoch.compareTo(other.timeFromEpoch)

    override fun toString(): String = "TimePoint($timeFromEpoch)"

    /**
     * now() reads Calendar.timeInMillis, which counts milliseconds since the epoch in UTC whatever
     * the device time zone.
     */
    public companion object {

        /** Эпоха. 1 января 1970 года по времени UTC. */
        @JvmField
        public val EPOCH: TimePoint =  TimePoint(Duration.ZERO)

        /** Бесконечность. */
        @JvmField
        public val INFINITY: TimePoint = ofEpochMilliseconds(Long.MAX_VALUE)

        /** Текущее время. */
        @JvmStatic
        public fun now(): TimePoint = TimePoint(Duration(Calendar.getInstance().timeInMillis))

        /** Точка в прошлом от эпохи в днях. */
        @JvmStatic
        public fun ofEpochDays(days: Long): TimePoint = TimePoint(days.days)

        /** Точка в прошлом от эпохи в часах. */
        @JvmStatic
        public fun ofEpochHours(hours: Long): TimePoint = TimePoint(hours.hours)

        /** Точка в прошлом от эпохи в миллисекундах. */
        @JvmStatic
        public fun ofEpochMilliseconds(milliseconds: Long): TimePoint = TimePoint(milliseconds.milliseconds)

        /** Точка в прошлом от эпохи в минутах. */
        @JvmStatic
        public fun ofEpochMinutes(minutes: Long): TimePoint = TimePoint(minutes.minutes)

        /** Точка в прошлом от эпохи в секундах. */
        @JvmStatic
        public fun ofEpochSeconds(seconds: Long): TimePoint = TimePoint(seconds.seconds)
    }
}
