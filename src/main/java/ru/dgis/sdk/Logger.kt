/*
 * Process-wide logger that checks each message against two thresholds, then writes it to Android's
 * log and to an optional custom sink. init must run before any v, i, w or e call, because write
 * reads the lateinit options.
 */
package ru.dgis.sdk

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object Logger {

    private const val TAG = "dgis"
    /**
     * SimpleDateFormat keeps mutable state, so write locks on it before formatting, and timestamps
     * are always in UTC.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    private lateinit var options: LogOptions

    fun init(options: LogOptions) {
        var finalOptions = options
        if (options.customSink == null) {
            // when sink == null we should set custom level == OFF
            finalOptions = options.copy(customLevel = LogLevel.OFF)
        }
        this.options = finalOptions
    }

    fun v(message: String) {
        write(LogLevel.VERBOSE, message)
    }

    fun i(message: String) {
        write(LogLevel.INFO, message)
    }

    fun w(message: String) {
        write(LogLevel.WARNING, message)
    }

    fun w(message: String, e: Throwable) {
        write(LogLevel.WARNING, "$message: $e")
    }

    fun e(message: String) {
        write(LogLevel.ERROR, message)
    }

    fun e(message: String, e: Throwable) {
        write(LogLevel.ERROR, "$message: $e")
    }

    private fun write(
        level: LogLevel,
        message: String
    ) {
        // A level passes a target when its value is at least that target's threshold. If neither
        // target passes, no timestamp is formatted.
        val writeToSystem = level.value >= options.systemLevel.value
        val writeToCustom = level.value >= options.customLevel.value
        if (!writeToSystem && !writeToCustom) {
            return
        }

        val dateTime = synchronized(dateFormatter) { dateFormatter.format(Calendar.getInstance().time) }
        val formattedMessage = "${level.toChar()} $dateTime UTC: $message"

        if (writeToSystem) {
            Log.println(level.toAndroid(), TAG, formattedMessage)
        }
        if (writeToCustom) {
            // The sink gets the already formatted text, including the level letter and the time.
            options.customSink?.write(LogMessage(level, formattedMessage, "Unknown", 0))
        }
    }
}
