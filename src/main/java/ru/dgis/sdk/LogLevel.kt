package ru.dgis.sdk

/** Log levels in rising order; a sink takes the messages whose [value] is at least its threshold's. */
enum class LogLevel(val value: Int) {
    VERBOSE(0),
    INFO(1),
    WARNING(2),
    ERROR(3),
    FATAL(4),
    OFF(5)
}
