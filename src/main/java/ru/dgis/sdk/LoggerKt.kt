/*
 * Converts LogLevel to an Android log priority and to Logger's one-letter prefix.
 */
package ru.dgis.sdk

import android.util.Log

internal fun LogLevel.toAndroid() = when (this) {
    LogLevel.VERBOSE -> Log.VERBOSE
    LogLevel.INFO -> Log.INFO
    LogLevel.WARNING -> Log.WARN
    LogLevel.ERROR -> Log.ERROR
    // Android has no separate fatal or off priority, so both print as ERROR.
    LogLevel.FATAL, LogLevel.OFF -> Log.ERROR
}

internal fun LogLevel.toChar() = when (this) {
    LogLevel.VERBOSE -> 'V'
    LogLevel.INFO -> 'I'
    LogLevel.WARNING -> 'W'
    LogLevel.ERROR -> 'E'
    LogLevel.FATAL -> 'F'
    LogLevel.OFF -> '-'
}
