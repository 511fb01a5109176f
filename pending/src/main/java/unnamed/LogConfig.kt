/*
 * Its companion holds a default level of 0 and a configure function.
 */
package unnamed

abstract class LogConfig {
    companion object {
        val DEFAULT_LEVEL = 0

        init {
            ArrayList<Any>()
        }

        fun configure(minLevel: LogLevel) {
            LogSettings.level
        }
    }
}
