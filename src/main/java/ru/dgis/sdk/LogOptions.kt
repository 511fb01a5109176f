/*
 * Thresholds and the optional custom sink that Logger.init stores for every write.
 */
package ru.dgis.sdk

data class LogOptions(
    val systemLevel: LogLevel = LogLevel.WARNING,
    val customLevel: LogLevel = LogLevel.WARNING,
    val customSink: LogSink? = null
) {
    companion object
}
