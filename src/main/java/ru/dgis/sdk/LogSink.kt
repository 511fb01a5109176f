package ru.dgis.sdk

/** A custom log target given in [LogOptions]. */
interface LogSink {
    fun write(message: LogMessage)
}

data class LogMessage(val level: LogLevel, val text: String, val file: String, val line: Int)
