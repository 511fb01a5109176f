/*
 * Holds reporter settings; only environment has no default and must be passed, and uid defaults to
 * null.
 */
package unnamed

data class RumReporterConfig(
    val path: String = "690.32",
    val project: String = "pay",
    val page: String = "payment",
    val service: String = "android",
    val rumId: String = "ru.pay",
    val environment: RumEnvironment,
    val uid: String? = null,
)
